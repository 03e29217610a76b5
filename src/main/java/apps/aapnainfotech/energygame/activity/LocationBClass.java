/*
 * Runs one timed round of the energy game. The screen shows seven appliances, up to five carried
 * items from the intent's "data" list, and a countdown whose length in milliseconds is the
 * intent's "level" value. Tapping a slot applies its item to the appliance named by its "location"
 * key: the appliance view is swapped for its counterpart and the displayed current energy changes.
 * The inner timer shares the ispause, isCancel, millis and count fields with the activity.
 * onFinish, reached from the timer or the done button, scores the round, shows a dialog and, when
 * online, reports to Play Games.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.aapnainfotech.energygame.MyApplication;
import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.Constant;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationBClass extends Activity implements View.OnClickListener {

    /**
     * Appliance views that itemClick hides when an item is applied to them.
     */
    private ImageView bulb, tv, fan, iron, ac, lamp, fridge;
    private ImageView item1, item2, item3, item4, item5;
    /**
     * Counterparts that itemClick shows in place of the matching appliance view.
     */
    private ImageView tvOld, fanOld, acOld, lampOld, bulbOld, fridgeOld, ironOld;
    private TextView itemValue, timer, currentEnergy;
    /**
     * Each map holds "id" (image shown in the slot), "id1" (image after use), "energy" and
     * "location" (an appliance index from 0 to 6). The list is replaced by the intent's "data"
     * extra and is null when that extra is absent.
     */
    private List<HashMap<String, Integer>> items = new ArrayList<>();
    /**
     * Summed energy of the items placed in slots, less the energy of each item applied so far.
     */
    int valueCount = 0;
    /**
     * Used as the countdown length in milliseconds, and passed on to MainActivity on replay.
     */
    private int level;
    /**
     * Subtracted from the energy saved when scoring. The values 500 and 200 also hide item slots.
     */
    int EnergyLoss;
    /**
     * Starts equal to totalData. Only itemClick changes it, so totalData - currentdata is the
     * energy saved.
     */
    int currentdata;
    int totalData;
    private CounterClassLB timerObj = null;
    /**
     * millis is the remaining time from the latest tick. old_millis comes from the
     * "remaining_minutes" extra and is added unchanged to the seconds in the score.
     */
    private long millis, old_millis;
    /**
     * Once either flag is set, the next onTick cancels that timer instead of updating the display.
     */
    private boolean ispause = false, isCancel = false;
    private Context context = null;
    private MyPreferences myPreferences = null;
    private WebService webService = null;
    Dialog dialog = null;
    /**
     * Counts onFinish calls that reach the end of the try block; the dialog only appears when it
     * equals 1.
     */
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws an
        // exception.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_loc_b);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        context = LocationBClass.this;
        myPreferences = new MyPreferences(context);
        webService = getEnv().webServer();

        bulb = (ImageView) findViewById(R.id.ivbulb_new);
        ac = (ImageView) findViewById(R.id.ivac_new);
        fridge = (ImageView) findViewById(R.id.ivFridge_new);
        lamp = (ImageView) findViewById(R.id.ivlamp_new);
        tv = (ImageView) findViewById(R.id.ivtv);
        iron = (ImageView) findViewById(R.id.ivIron_new);
        fan = (ImageView) findViewById(R.id.ivfan_new);

        bulbOld = (ImageView) findViewById(R.id.ivbulb_newloc);
        acOld = (ImageView) findViewById(R.id.ivac_newloc);
        lampOld = (ImageView) findViewById(R.id.ivlamp_newloc);
        tvOld = (ImageView) findViewById(R.id.ivtvloc);
        fanOld = (ImageView) findViewById(R.id.ivfan_newloc);
        fridgeOld = (ImageView) findViewById(R.id.ivFridge_old);
        ironOld = (ImageView) findViewById(R.id.ivIron_old);

        item1 = (ImageView) findViewById(R.id.ivitem1_B);
        item2 = (ImageView) findViewById(R.id.ivitem2_B);
        item3 = (ImageView) findViewById(R.id.ivitem3_B);
        item4 = (ImageView) findViewById(R.id.ivitem4_B);
        item5 = (ImageView) findViewById(R.id.ivitem5_B);

        timer = (TextView) findViewById(R.id.tvTimeCounter_B);
        itemValue = (TextView) findViewById(R.id.tvValue_B);
        currentEnergy = (TextView) findViewById(R.id.tvcurrentE);

        // Both sums start equal, so the score's saving term is zero until an item lowers
        // currentdata.
        totalData = Constant.acEnergyB + Constant.bulbEnergyB + Constant.fridgeEnergyB + Constant.ironEnergyB + Constant.lampEnergyB + Constant.computerEnergyB + Constant.fanEnergyB;
        currentdata = Constant.acEnergyB + Constant.bulbEnergyB + Constant.fridgeEnergyB + Constant.ironEnergyB + Constant.lampEnergyB + Constant.computerEnergyB + Constant.fanEnergyB;

        currentEnergy.setText("Current Energy: " + currentdata + " KW");


        Intent i = getIntent();
        if (i != null) {
            // An unchecked cast. Without the "data" extra, items becomes null and setItem is
            // skipped.
            items = (ArrayList<HashMap<String, Integer>>)
                    i.getSerializableExtra("data");
        }
        EnergyLoss = i.getIntExtra("energyLoss", 0);
        old_millis = i.getLongExtra("remaining_minutes", 0);
        level = i.getIntExtra("level", 0);
        // A tick every 1000 ms. For example, a level of 60000 gives a one-minute round.
        timerObj = new CounterClassLB(level, 1000);
        System.out.println(" old" + old_millis);
        System.out.println(items == null ? 0 : items.size());
        Log.d("EnergyLoss", "" + EnergyLoss);

        // A loss of 500 leaves four slots visible, and a loss of 200 leaves three. Any other value
        // keeps all five.
        if (EnergyLoss == 500) {
            item5.setVisibility(View.INVISIBLE);
        }
        if (EnergyLoss == 200) {
            item4.setVisibility(View.INVISIBLE);
            item5.setVisibility(View.INVISIBLE);
        }

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);


        // The timer starts before the slots are filled; onResume later replaces it with a timer
        // built from millis.
        timerObj.start();

        if (items != null) {
            setItem();
        }


    }

    /**
     * Reports true if any WIFI or MOBILE network is connected. If the lookup throws, the flags
     * found so far are returned.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;

    }

    private boolean isSignedIn() {
        // Any last signed-in Google account counts as signed in.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Fills slot i from list entry i, adds its "energy" to valueCount and shows the running total.
     * Null entries are skipped, and entries past index 4 match no case and are ignored.
     */
    private void setItem() {
        for (int i = 0; i < items.size(); i++) {
            switch (i) {
                case 0:
                    if (items.get(i) == null) {
                    } else {
                        item1.setImageResource(items.get(i).get("id"));
                        valueCount = valueCount + items.get(i).get("energy");
                        itemValue.setText("" + valueCount + "KW");
                    }
                    break;
                case 1:
                    if (items.get(i) == null) {
                    } else {
                        item2.setImageResource(items.get(i).get("id"));
                        valueCount = valueCount + items.get(i).get("energy");
                        itemValue.setText("" + valueCount + "KW");
                    }
                    break;
                case 2:
                    if (items.get(i) == null) {
                    } else {
                        item3.setImageResource(items.get(i).get("id"));
                        valueCount = valueCount + items.get(i).get("energy");
                        itemValue.setText("" + valueCount + "KW");
                    }
                    break;
                case 3:
                    if (items.get(i) == null) {
                    } else {
                        item4.setImageResource(items.get(i).get("id"));
                        valueCount = valueCount + items.get(i).get("energy");
                        itemValue.setText("" + valueCount + "KW");
                    }
                    break;
                case 4:
                    if (items.get(i) == null) {
                    } else {
                        item5.setImageResource(items.get(i).get("id"));
                        valueCount = valueCount + items.get(i).get("energy");
                        itemValue.setText("" + valueCount + "KW");
                    }
                    break;
            }

        }
    }

    /**
     * An inner class, so its callbacks read and write the activity's fields directly.
     */
    public class CounterClassLB extends CountDownTimer {

        public CounterClassLB(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                // count starts at 0. The first onResume starts a timer with millis 0, and that
                // timer finishes at once, moving count to 1. The dialog therefore comes from the
                // next finish, whether from the real timer or the done button.
                if (count == 1) {
                    System.out.println("on finish called 2");
                    timerObj.cancel();
                    dialog = new Dialog(context);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.high_score);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.7f);
                    dialog.getWindow().setLayout(new Constant(context).getScreenWidth() - 200, WindowManager.LayoutParams.WRAP_CONTENT);
                    Constant constant = new Constant(context);
                    // This layout replaces the one set just above: the width becomes the shorter
                    // screen side minus 200, so a 1080x1920 screen gives 880.
                    dialog.getWindow().setLayout(Math.min(constant.getScreenWidth(), constant.getScreenHight()) - 200, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                    TextView score = (TextView) dialog.findViewById(R.id.score);

                    long scoreNumber = 0;
                    // The remaining seconds plus old_millis. For example, 12000 ms left and
                    // old_millis 5 give 17.
                    long time = millis / 1000 + old_millis;
                    // Energy saved minus EnergyLoss. With nothing applied, this is -EnergyLoss.
                    long difference = totalData - currentdata - EnergyLoss;
                    long energy = 0;

                    // A stored level of exactly 30000 earns 10 points per second; any other level
                    // earns 30.
                    if (myPreferences.getLevel() == 30 * 1000) {
                        energy = time * 10;
                    } else {
                        energy = time * 30;
                    }

                    // For example, time 17 at 10 points per second gives 170, and a difference of
                    // 40 gives 210.
                    scoreNumber += energy + difference;

                    // A difference of zero or less, or a missing or empty item list, makes the score 0.
                    if (difference < 0 || items == null || items.size() == 0) {
                        scoreNumber = 0;
                    }
                    if (difference == 0) {
                        scoreNumber = 0;
                    }

                    score.setText(scoreNumber + " KW");
                    System.out.println("user = " + myPreferences.getUser().toString());

                    // Without a connection, nothing is sent and only a toast is shown; the dialog
                    // works either way.
                    if (haveNetworkConnection()) {


                        try {
                            if (isSignedIn()) {
                                // Submits the score to the leaderboard only when a Google account
                                // is signed in.
                                Games.getLeaderboardsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).submitScore(getString(R.string.leaderboard_energy_efficiency_board__see_who_saved_more), scoreNumber);
                            }

                            // Exactly one achievement is unlocked: the one for the highest
                            // threshold the score strictly exceeds. A score of 2500 unlocks
                            // expert, and 700 unlocks novice.
                            if (scoreNumber > 2800) {
                                Games.getAchievementsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).unlock(getString(R.string.achievement_brilliant_mind));
                            } else if (scoreNumber > 2200) {
                                Games.getAchievementsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).unlock(getString(R.string.achievement_expert));
                            } else if (scoreNumber > 1500) {
                                Games.getAchievementsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).unlock(getString(R.string.achievement_intermediate));
                            } else if (scoreNumber > 700) {
                                Games.getAchievementsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).unlock(getString(R.string.achievement_beginner));
                            } else {
                                Games.getAchievementsClient(LocationBClass.this, GoogleSignIn.getLastSignedInAccount(LocationBClass.this)).unlock(getString(R.string.achievement_novice));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(LocationBClass.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    dialog.findViewById(R.id.replay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Starts a new round in MainActivity with the same level, then closes
                            // this one.
                            startActivity(new Intent(context, MainActivity.class).putExtra("level", level));
                            finish();
                        }
                    });

                    dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent();
                            // Opens MenuActivity by its class name. CLEAR_TOP removes the
                            // activities above an existing instance.
                            i.setClassName("apps.aapnainfotech.energygame", "apps.aapnainfotech.energygame.activity.MenuActivity");
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(i, 0);
                            dialog.dismiss();
                            finish();
                        }
                    });

                }
                // Skipped when the block above throws, because control jumps to the catch.
                count++;

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("on finish called 1");

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The flags are checked on every tick, so a pause or cancel stops the timer at its
            // next tick.
            if (ispause == false && isCancel == false) {
                millis = millisUntilFinished;

                // Minutes modulo 60 and seconds modulo 60. For example, 125000 ms shows as
                // "02:05".
                String newTime = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millis)));
                System.out.println(newTime);
                timer.setText(newTime);
            } else {
                cancel();
            }

        }
    }

    MyApplication getEnv() {
        return (MyApplication) getApplication();
    }

    /**
     * isCancel makes the running timer cancel itself at its next tick, so it does not finish later
     * and show the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isCancel = true;
        finish();
    }

    /**
     * Each slot shows its "id1" image, applies its item and becomes unclickable, so an item is
     * applied at most once. Null entries are ignored.
     */
    @Override
    public void onClick(View v) {
        // With no carried items there is nothing to apply.
        if (items == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivitem1_B:

                if (items.get(0) == null) {
                } else {
                    item1.setImageResource(items.get(0).get("id1"));
                    itemClick(0);
                    item1.setClickable(false);
                }
                break;
            case R.id.ivitem2_B:
                if (items.get(1) == null) {
                } else {
                    item2.setImageResource(items.get(1).get("id1"));
                    itemClick(1);
                    item2.setClickable(false);
                }
                break;
            case R.id.ivitem3_B:
                if (items.get(2) == null) {
                } else {
                    item3.setImageResource(items.get(2).get("id1"));
                    itemClick(2);
                    item3.setClickable(false);
                }
                break;
            case R.id.ivitem4_B:
                if (items.get(3) == null) {

                } else {
                    item4.setImageResource(items.get(3).get("id1"));
                    itemClick(3);
                    item4.setClickable(false);
                }
                break;
            case R.id.ivitem5_B:
                if (items.get(4) == null) {
                } else {
                    item5.setImageResource(items.get(4).get("id1"));
                    itemClick(4);
                    item5.setClickable(false);
                }
                break;
        }
    }

    private void itemClick(int x) {
        // Location picks the appliance: 0 fan, 1 tv, 2 bulb, 3 ac, 4 lamp, 5 fridge, 6 iron. Any
        // other value changes nothing.
        switch (items.get(x).get("location")) {
            case 0:
                fan.setVisibility(View.INVISIBLE);
                fanOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                // The appliance's own energy is replaced by the item's. If fanEnergyB were 100 and
                // the item's energy 40, currentdata would drop by 60.
                currentdata = currentdata - Constant.fanEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 1:
                tv.setVisibility(View.INVISIBLE);
                tvOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                // The tv slot takes its energy from Constant.computerEnergyB.
                currentdata = currentdata - Constant.computerEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 2:
                bulb.setVisibility(View.INVISIBLE);
                bulbOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                currentdata = currentdata - Constant.bulbEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 3:
                ac.setVisibility(View.INVISIBLE);
                acOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                currentdata = currentdata - Constant.acEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 4:
                lamp.setVisibility(View.INVISIBLE);
                lampOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                currentdata = currentdata - Constant.lampEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 5:
                fridge.setVisibility(View.INVISIBLE);
                fridgeOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                currentdata = currentdata - Constant.fridgeEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;
            case 6:
                iron.setVisibility(View.INVISIBLE);
                ironOld.setVisibility(View.VISIBLE);
                valueCount = valueCount - items.get(x).get("energy");
                itemValue.setText("" + valueCount + "KW");
                currentdata = currentdata - Constant.ironEnergyB + items.get(x).get("energy");
                currentEnergy.setText("Current Energy: " + currentdata + " KW");
                break;

        }
    }

    /**
     * isCancel stops the running timer at its next tick; the score dialog then comes from this
     * direct onFinish call.
     */
    public void onDoneClickLB(View view) {
        isCancel = true;
        timerObj.onFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is only paused when the screen is off. Other pauses leave it running until
        // onResume replaces it.
        if (!((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn()) {
            ispause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared first, so the new timer's onTick does not cancel it at once. The
        // timer restarts from the last ticked remaining time, in place of the timer that may
        // still run. Before the first tick millis is 0: that timer only finishes at once, and
        // timerObj stays on the running one.
        ispause = false;
        isCancel = false;
        CounterClassLB resumed = new CounterClassLB(millis, 1000);
        if (millis > 0) {
            timerObj.cancel();
            timerObj = resumed;
        }
        resumed.start();
    }
}
