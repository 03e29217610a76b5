/*
 * Runs the game's main menu as a full-screen activity whose controls live in a chain of custom
 * dialogs, not in the activity layout. onCreate prepares shared state in initials and shows the
 * menu dialog. When a Wi-Fi or mobile network is connected, it also starts a silent Google Games
 * sign-in that falls back to the interactive sign-in screen. Each menu entry dismisses the menu
 * dialog and opens a help, settings or leaderboard screen, and leaving that screen calls showAlert
 * again to rebuild the menu. The chosen difficulty is kept in MyPreferences and read both when
 * starting a game and when requesting scores from the web service.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import apps.aapnainfotech.energygame.MyApplication;
import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.adapter.CustomSpinnerAdapter;
import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.Constant;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends Activity implements View.OnClickListener {

    /**
     * Difficulty value written to preferences. It starts at 30000, the default saved on first run
     * and mapped to "level 1", and the settings spinner sets it to 15000 for the other entry.
     */
    private int level = 30000;
    private RecyclerView recyclerView=null;
    private Context context=null;
    private LayoutInflater layoutInflater=null;
    private WebService webService=null;
    private LinearLayoutManager linearLayoutManager=null;
    /**
     * Filled by syncMethod and read by HighScoreAdapter by position. Each row maps the string keys
     * "user", "level" and "score".
     */
    private List<HashMap<String,String>> scoreList;
    private MyPreferences myPreferences =null;
    private HighScoreAdapter highScoreAdapter=null;
    /**
     * The menu dialog most recently built. showAlert replaces it on every call, and the listeners
     * read this field at click time, so they always act on the latest menu.
     */
    private Dialog dialog;
    // Request code for the leaderboard screen.
    private static final int RC_LEADERBOARD_UI = 9004;
    private Spinner spinnerCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title feature are applied before setContentView, because
        // window features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu);
        // initials must run before showAlert, which reads context and myPreferences.
        initials();
        showAlert();
        // Sign-in is only attempted when a network is connected. Without one, only a toast is
        // shown and the menu still opens.
        if(haveNetworkConnection())
        {
            if (!isSignedIn()) {
                signInSilently();
            }
        }else{
            Toast.makeText(this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when any entry from getAllNetworkInfo has type name WIFI or MOBILE, compared
     * case-insensitively, and is connected. An exception while querying is printed, and the method
     * then returns whatever flags were already set, which is false if none were.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        try {
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    private void initials(){
        context = this;
        webService = getEnv().webServer();
        myPreferences = new MyPreferences(context);
        // A stored level of 0 is treated as unset and replaced with the 30000 default, so later
        // checks against 30000 see "level 1".
        if(myPreferences.getLevel()==0) {
            myPreferences.SaveLevel(level);
        }
        scoreList=new ArrayList<HashMap<String, String>>();
    }

    MyApplication getEnv() {
        return (MyApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the score list for the current difficulty and appends the parsed rows to scoreList.
     * The level code sent is "1" when the stored level is exactly 30000 and "2" for any other
     * value; for example, 15000 sends "2". The call completes asynchronously through the Retrofit
     * callback, so synchronized only serialises starting the request, and scoreList changes after
     * this method returns.
     */
    private synchronized void syncMethod(){
        String l="1";
        if(myPreferences.getLevel()==30000){
            l="1";
        }else{
            l="2";
        }try{
            // On failure the error text is printed and scoreList is left as it was.
            webService.getScore(l, new Callback<JsonElement>() {
                @Override
                public void failure(RetrofitError error) {
                    System.out.println(error.toString());
                }
                @Override
                public void success(JsonElement s, Response response) {
                    String json=s.toString();
                    try {
                        // Expects a JSON array of objects with UserName, GameLevel and Score, and
                        // stores the numbers as strings. For example,
                        // {"UserName":"a","GameLevel":1,"Score":250} becomes the row user=a,
                        // level=1, score=250. Rows are appended without clearing the list. A
                        // JSONException stops parsing, and rows added before it stay.
                        JSONArray jsonArray = new JSONArray(json.toString());
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject= jsonArray.getJSONObject(i);

                            HashMap<String,String> row=new HashMap<>();
                            row.put("user",jsonObject.getString("UserName").toString());
                            row.put("level",String.valueOf(jsonObject.getInt("GameLevel")));
                            row.put("score",String.valueOf(jsonObject.getInt("Score")));
                            scoreList.add(row);
                        }
                        System.out.println(scoreList.size()+"sizeeeeeeeeeeeee");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles clicks on the btnstart and btnhelp views. btnstart starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and no "level" extra, then finishes this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btnstart:
                startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;

            case R.id.btnhelp:

                showHelpAlert();
                System.out.println();

                break;
        }
    }

    /**
     * Counts the user as signed in whenever GoogleSignIn holds a cached last account.
     */
    private boolean isSignedIn() {
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }
    /**
     * Tries a sign-in without UI using the games sign-in options. If it fails, it launches the
     * interactive sign-in intent, whose result arrives in onActivityResult with request code 2000.
     */
    private void signInSilently() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            GoogleSignInAccount signedInAccount = task.getResult();
                            System.out.println("signedInAccount" + signedInAccount.toString());
                        } else {
                            startSignInIntent();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        Intent intent = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent();
        startActivityForResult(intent, 2000);
    }

    /**
     * Request code 2000 is the interactive sign-in. If it fails, an alert shows the status
     * message, or a fixed prompt when that message is null or empty. RC_LEADERBOARD_UI means the
     * user came back from the leaderboard; since opening it dismissed the menu dialog, the menu is
     * rebuilt and sign-in is checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                result.getSignInAccount();
            } else {
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = "Google SignIn Required for Live Scores";
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }else if (requestCode == RC_LEADERBOARD_UI) {
            try {
                showAlert();
                if (haveNetworkConnection()) {
                    if (!isSignedIn()) {
                        signInSilently();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

    }

    /**
     * Shows scoreList rows in custom_highscore_row views. The item count is scoreList.size() at
     * the moment the RecyclerView asks for it.
     */
    private class HighScoreAdapter extends RecyclerView.Adapter<HighScoreAdapter.MyViewHolder>{
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reads the layoutInflater field, which showHighScoreAlert assigns before it creates
            // this adapter.
            View itemView=layoutInflater.inflate(R.layout.custom_highscore_row,parent,false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            System.out.println("updated");
            holder.userName.setText(scoreList.get(position).get("user").toString());
            holder.level.setText(scoreList.get(position).get("level").toString());
            holder.score.setText(scoreList.get(position).get("score").toString());
        }

        @Override
        public int getItemCount() {
            return scoreList.size();
        }

        /**
         * Holds the three TextViews of one row, looked up once per inflated view so that binding
         * does not search the row again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView userName,level,score;
            View view=null;
            public MyViewHolder(View itemView) {
                super(itemView);
                this.view=itemView;
                userName = (TextView) itemView.findViewById(R.id.uName);
                level = (TextView) itemView.findViewById(R.id.level);
                score = (TextView)itemView. findViewById(R.id.userscore);
            }
        }

    }

    /**
     * Builds and shows a new non-cancelable menu dialog and wires its five entries. Its width is
     * the value from Constant.getScreenHight minus 200, and its height wraps the content. The
     * new-game, help, settings and high-score entries dismiss it first; the privacy entry leaves
     * it open behind the browser. An exception while building is printed.
     */
    private void showAlert(){
       try {
           dialog = new Dialog(context);
           dialog.setCancelable(false);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.alart_menu);
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
           dialog.getWindow().setDimAmount(0.7f);
           dialog.getWindow().setLayout(new Constant(context).getScreenHight() - 200, WindowManager.LayoutParams.WRAP_CONTENT);
           dialog.show();

           LinearLayout newGame = (LinearLayout) dialog.findViewById(R.id.new_game);
           LinearLayout highScore = (LinearLayout) dialog.findViewById(R.id.high_score);
           LinearLayout setting = (LinearLayout) dialog.findViewById(R.id.setting);
           LinearLayout help = (LinearLayout) dialog.findViewById(R.id.help);
           LinearLayout privacyPolicy = (LinearLayout) dialog.findViewById(R.id.privacyPolicy);

           newGame.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
                   // Passes the stored level as the "level" extra, then finishes the menu so it is
                   // not kept behind the game.
                   startActivity(new Intent(context, MainActivity.class).putExtra("level", myPreferences.getLevel()));
                   finish();
               }
           });

           help.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
                   showHelpAlert();
               }
           });

           privacyPolicy.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse
                           ("https://www.developer.example/game-privacy-policy/"));
                   startActivity(browserIntent);
               }
           });
           setting.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
                   showSettingAlert();
               }
           });

           highScore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Opens the leaderboard only when a network is connected and the user is
                   // already signed in. If not signed in, the tap only starts a silent sign-in and
                   // the menu stays open, so another tap is needed once sign-in completes.
                   if (haveNetworkConnection()) {
                       if (!isSignedIn()) {
                           signInSilently();
                       } else {
                           dialog.dismiss();
                           showLeaderboard();
                       }
                   } else {
                       Toast.makeText(MenuActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                   }

               }
           });
       }catch (Exception ex){
           ex.printStackTrace();
       }

        // Because setCancelable(false) stops the dialog from handling the back key itself, this
        // listener turns back into finishing the activity and dismissing the dialog. It returns
        // true for every key, so the dialog consumes all key events.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { finish();
                   dialog.dismiss();}
                return true;
            }
        });
    }

    /**
     * Shows the help dialog sized to screen width minus 200 by screen height minus 100, with
     * scrollable help text. Its OK entry dismisses it and calls showAlert to return to the menu.
     */
    private void showHelpAlert(){
        try {
            final Dialog helpDialog = new Dialog(context);
            helpDialog.setCancelable(false);
            helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            helpDialog.setContentView(R.layout.help);
            helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            helpDialog.getWindow().setDimAmount(0.7f);
            Constant constant = new Constant(context);
            helpDialog.getWindow().setLayout((constant.getScreenWidth() - 200), constant.getScreenHight() - 100);

            helpDialog.show();
            LinearLayout ok = (LinearLayout) helpDialog.findViewById(R.id.ok);
            TextView helpText = (TextView) helpDialog.findViewById(R.id.tvHelp);
            helpText.setMovementMethod(new ScrollingMovementMethod());
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                    showAlert();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows a high-score dialog that lists scoreList through a new HighScoreAdapter in a vertical
     * LinearLayoutManager. Its back entry dismisses the dialog and rebuilds the menu.
     */
    private void showHighScoreAlert(){
        try {
            final Dialog highScoreDialog = new Dialog(context);
            highScoreDialog.setCancelable(false);
            highScoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            highScoreDialog.setContentView(R.layout.highscore_dialog);
            TextView back = (TextView) highScoreDialog.findViewById(R.id.backbtn);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highScoreDialog.dismiss();
                    showAlert();
                }
            });

            // Must be assigned before the adapter is attached, because onCreateViewHolder reads
            // it.
            layoutInflater = LayoutInflater.from(context);
            recyclerView = (RecyclerView) highScoreDialog.findViewById(R.id.recycller_score);
            highScoreAdapter=new HighScoreAdapter();
            linearLayoutManager=new LinearLayoutManager(getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(highScoreAdapter);

            highScoreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            highScoreDialog.getWindow().setDimAmount(0.7f);
            highScoreDialog.getWindow().setLayout(
                    (new Constant(context).getScreenHight() - 200),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            highScoreDialog.show();


        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Gets the leaderboard intent for the last signed-in account and starts it with
     * RC_LEADERBOARD_UI, so the return is handled in onActivityResult.
     */
    private void showLeaderboard() {
        Games.getLeaderboardsClient(this,
                GoogleSignIn.getLastSignedInAccount(this))
                .getLeaderboardIntent(getString(R.string.leaderboard_energy_efficiency_board__see_who_saved_more))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }

                });
    }

    /**
     * Shows the settings dialog with a two-entry difficulty spinner backed by
     * CustomSpinnerAdapter. Its OK entry dismisses the dialog and rebuilds the menu.
     */
    private void showSettingAlert(){
        try {
            final Dialog settingDialog = new Dialog(context);
            settingDialog.setCancelable(false);
            settingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            settingDialog.setContentView(R.layout.setting);

            spinnerCustom = (Spinner) settingDialog.findViewById(R.id.spinnercustom);
            ArrayList<String> levelLaist = new ArrayList<String>();
            levelLaist.add("level 1");
            levelLaist.add("level 2");
            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(MenuActivity.this, levelLaist);
            spinnerCustom.setAdapter(customSpinnerAdapter);

            // Uses the same test as syncMethod: exactly 30000 selects "level 1", and any other
            // stored value selects "level 2".
            if (myPreferences.getLevel() == 30000) {
                spinnerCustom.setSelection(0);
            } else {
                spinnerCustom.setSelection(1);
            }
            spinnerCustom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each selection is saved at once, before OK is pressed. "level 1" stores
                    // 30000, any other entry stores 15000, and the level field is updated to
                    // match.
                    if (spinnerCustom.getSelectedItem().toString().equals("level 1")) {
                        level = 30000;
                    } else {
                        level = 15000;
                    }
                    myPreferences.SaveLevel(level);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            settingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            settingDialog.getWindow().setDimAmount(0.7f);
            settingDialog.getWindow().setLayout(
                    (new Constant(context).getScreenHight() - 200),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            settingDialog.show();

            LinearLayout ok = (LinearLayout) settingDialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingDialog.dismiss();
                    showAlert();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

}
