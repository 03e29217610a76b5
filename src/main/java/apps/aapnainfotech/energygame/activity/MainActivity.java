/*
 * Runs one timed round of an energy-saving game: tapping a device image hides it and adds its
 * energy to a running total, and tapping its icon brings the device back and subtracts that energy
 * again. A CountDownTimer built from the level extra shows the remaining time as mm:ss. When the
 * timer ends or Done is pressed with energy selected, sendNext passes the seven-slot selection
 * list, the remaining seconds and the level to TransitActivity. When the timer ends with nothing
 * selected, a time-up dialog offers replay or a return to the menu. The timer, onPause/onResume
 * and sendNext share millis, count and the ispause/isCancel flags: a paused or cancelled timer
 * stops itself on its next tick, and onResume starts a replacement from the last stored time.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the click listener for all fourteen views, seven devices and their seven icons,
 * which onClick tells apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ImageView computerIcon;
    private ImageView fanIcon;
    private ImageView bulb;
    private ImageView bulbIcon;
    private ImageView ac;
    private ImageView acIcon;
    private ImageView fridge;
    private ImageView fridgeIcon;
    private ImageView lamp;
    private ImageView lampIcon;
    private ImageView iron;
    private ImageView ironIcon;
    private ImageView computer;
    private ImageView fan;
    private TextView value, timer;
    private Animation animationZoomIn, timerZoomIn;
    /**
     * Sum of the energies of the devices currently switched off, shown in value as the number
     * followed by "KW"; onFinish and onDoneClickLA treat a non-zero value as "something is
     * selected".
     */
    private int counter =0;
    private Button done;
    /**
     * The timer that onResume cancels before it swaps in a replacement; onFinish and sendNext also
     * cancel it.
     */
    private CounterClass timerObj = null;

    /**
     * Remaining milliseconds from the latest tick that ran while not paused or cancelled; onResume
     * restarts from it, and sendNext reports millis / 1000.
     */
    private long millis;
    /**
     * Counts the calls to sendNext and the calls to onFinish with nothing selected; only a call
     * that finds it at 1 launches the next screen or shows the dialog. The zero-length timer
     * started by the first onResume goes through onFinish with counter 0 and moves it from 0 to 1.
     */
    private int count;
    /**
     * ispause is set only when onPause finds the screen off, and isCancel by a back press or by
     * sendNext; either one makes the next onTick cancel its timer, and onResume clears both.
     */
    private boolean ispause = false,isCancel=false;
    private Dialog dialog;
    /**
     * Seven fixed slots, one per device (fan 0, computer 1, bulb 2, ac 3, lamp 4, fridge 5, iron
     * 6); a slot holds that device's map while it is switched off and null otherwise.
     */
    private List<HashMap<String, Integer>> data = new ArrayList<>();
    /**
     * Read once from the launching intent, passed on to TransitActivity, and reused by the replay
     * button through the same intent.
     */
    private int level;
    private Context context = null;
    private long old_millis;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Makes the next tick of a timer that is still running cancel it, so it stops writing into
        // the finishing activity.
        isCancel=true;
        finish();
    }

    /* For TIMER */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the countdown reaches zero, or at once for a zero-length timer. With a
         * selection it takes the same path as Done. Without one, only the call that finds count at
         * 1 shows the time-up dialog, so the zero-length timer from the first onResume just
         * advances count.
         */
        @Override
        public void onFinish() {
            if (counter != 0) {
                sendNext();
            } else {
                if (count==1){
                    timerObj.cancel();
                    showTimeUpDialog();
                }
                count++;
            }

        }

        @Override
        public void onTick(long ms) {
            // On a paused or cancelled tick millis is left unchanged, so the restart in onResume
            // uses the last value that was shown.
            if (!ispause && !isCancel) {
                millis = ms;
                // Shows minutes and seconds within the hour and drops hours: 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, so the text is 02:05.
                String hms = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis)
                                - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS
                                        .toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(millis)));
                System.out.println(hms);
                timer.setText(hms);
            }else{
               // Cancels this timer object itself, which may not be the one held in timerObj;
               // onResume later starts a new one from millis.
               cancel();
            }
        }
    }

    /* TIMER END */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the game fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before setContentView, because requesting a window feature after content has
        // been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Lets the round show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        context = MainActivity.this;
		/* Receive the level value, also used as the timer length */
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, which makes a timer that finishes as soon as
        // it starts.
        level = intent.getIntExtra("level", 0);

		/* Create the timer */
        timerObj = new CounterClass(level, 1000);

        /* For Animation */
        animationZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        timerZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.timer_zoom_in);

        // Each device view starts with the shared zoom-in animation, and its icon is looked up
        // alongside it.
        bulb = (ImageView) findViewById(R.id.ivbulb);
        bulb.startAnimation(animationZoomIn);
        bulbIcon = (ImageView) findViewById(R.id.ivBulbIcon);

        ac = (ImageView) findViewById(R.id.ivAc);
        ac.startAnimation(animationZoomIn);
        acIcon = (ImageView) findViewById(R.id.ivAcIcon);

        fridge = (ImageView) findViewById(R.id.ivFridge);

        lamp = (ImageView) findViewById(R.id.ivLamp);
        lamp.startAnimation(animationZoomIn);
        lampIcon = (ImageView) findViewById(R.id.ivLampIcon);

        iron = (ImageView) findViewById(R.id.ivIron);

        fan = (ImageView) findViewById(R.id.ivFan);
        fan.startAnimation(animationZoomIn);
        fanIcon = (ImageView) findViewById(R.id.ivFanIcon);

        computer = (ImageView) findViewById(R.id.ivComputer);
        computer.startAnimation(animationZoomIn);
        computerIcon = (ImageView) findViewById(R.id.ivComputerIcon);

        fridge = (ImageView) findViewById(R.id.ivFridge);
        fridge.startAnimation(animationZoomIn);
        fridgeIcon = (ImageView) findViewById(R.id.ivFridgeIcon);

        iron = (ImageView) findViewById(R.id.ivIron);
        iron.startAnimation(animationZoomIn);
        ironIcon = (ImageView) findViewById(R.id.ivIronIcon);

        value = (TextView) findViewById(R.id.tvValue);

        timer = (TextView) findViewById(R.id.tvTimeCounter);
        timer.startAnimation(timerZoomIn);

        // Devices and icons all go to onClick, which tells them apart by view id.
        bulb.setOnClickListener(this);
        ac.setOnClickListener(this);
        lamp.setOnClickListener(this);
        fan.setOnClickListener(this);
        computer.setOnClickListener(this);
        fridge.setOnClickListener(this);
        iron.setOnClickListener(this);
        computerIcon.setOnClickListener(this);
        acIcon.setOnClickListener(this);
        bulbIcon.setOnClickListener(this);
        fanIcon.setOnClickListener(this);
        lampIcon.setOnClickListener(this);
        fridgeIcon.setOnClickListener(this);
        ironIcon.setOnClickListener(this);

        // Fills all seven slots with null so onClick can call data.set by index; set on an empty
        // ArrayList would throw IndexOutOfBoundsException.
        for (int j = 0; j < 7; j++) {
            data.add(j, null);
        }

        // Starts the first countdown. The onResume that follows also starts a zero-length timer,
        // because no tick has stored millis yet.
        timerObj.start();
    }

    public void onDoneClickLA(View v) {

        // With a selection this takes the same path as the timer ending; with counter at 0 it only
        // shows a toast, and the timer keeps running.
        if (counter != 0) {
            sendNext();
        } else {
            Toast.makeText(context, "Select an Item First!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendNext() {
        System.out.println("remaining seconds" + (millis / 1000));
        // Set first so that the running timer cancels itself on its next tick, whichever branch
        // follows.
        isCancel=true;
        try {
            // count is already 1 after the first onResume, so a call from Done or onFinish
            // normally launches here; a call that finds count at 0 only increments it.
            if (count==1){
                System.out.println("on finish called 2");
                timerObj.cancel();
                Intent intent = new Intent();
                intent.setClassName("apps.aapnainfotech.energygame",
                        "apps.aapnainfotech.energygame.activity.TransitActivity");
                // The ArrayList of HashMaps, null slots included, travels as a single Serializable
                // extra.
                intent.putExtra("data", (Serializable) data);
                // Whole seconds, whatever the key name says: 42700 ms left gives 42.
                intent.putExtra("remaining_minutes", (millis / 1000));
                intent.putExtra("level", level);
                startActivityForResult(intent, 500);
                finish();
            }
            count++;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only a pause with the screen off sets ispause. For other pauses the timer keeps running
        // until onResume cancels it and replaces it.
        if (!pm.isScreenOn()) {
            ispause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags have to be cleared before the new timer starts, or its first tick would
        // cancel it straight away.
        ispause = false;
        isCancel=false;
        // Restart from the last remaining time that onTick stored in millis, in place of the
        // timer that may still run. Before the first tick millis is 0: that timer only finishes
        // at once, and timerObj stays on the running one.
        CounterClass resumed = new CounterClass(millis, 1000);
        if (millis > 0) {
            timerObj.cancel();
            timerObj = resumed;
        }
        resumed.start();
    }

    private void showTimeUpDialog() {
        try {
            dialog = new Dialog(context);
            // Not cancelable, so only the two buttons or the key listener below close the dialog.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.timeup_dialog);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.7f); // Dim level. 0.0 - no dim, 1.0 -
            // completely opaque
            dialog.getWindow().setLayout(new Constant(context).getScreenWidth() - 200,
                    LayoutParams.WRAP_CONTENT);
            Constant constant = new Constant(context);
            // Replaces the width set just above with the shorter screen side minus 200, so the
            // dialog fits in either orientation: for example, sides of 1080 and 1920 give 880.
            dialog.getWindow().setLayout(Math.min(constant.getScreenWidth(),
                    constant.getScreenHight()) - 200, LayoutParams.WRAP_CONTENT);
            dialog.show();

            TextView scoreText = (TextView) dialog.findViewById(R.id.score);
            TextView travelText = (TextView) dialog.findViewById(R.id.textView4);
            TextView txtSavingHeading = (TextView) dialog
                    .findViewById(R.id.tvSavingHeading);

            // The dialog only opens from onFinish with counter at 0, which is why this message is
            // fixed.
            travelText
                    .setText("Time Up ! No item selected");

            LinearLayout replay = (LinearLayout) dialog.findViewById(R.id.replay);
            replay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reuses this activity's own intent, so the level extra and therefore the
                    // timer length stay the same; the no-animation flag and
                    // overridePendingTransition(0, 0) make the restart appear instant.
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    dialog.dismiss();
                    finish();
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });

            LinearLayout exit_btn = (LinearLayout) dialog.findViewById(R.id.ok);
            exit_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Goes back to MenuActivity; CLEAR_TOP removes any activities above an
                    // existing MenuActivity in the task.
                    Intent intent = new Intent();
                    intent.setClassName("apps.aapnainfotech.energygame",
                            "apps.aapnainfotech.energygame.activity.MenuActivity");
                    // The dialog is dismissed before finish so that it is not still attached when
                    // the activity goes away.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 0);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Returning true for every key means the dialog swallows all key presses. Back
                    // finishes the activity and dismisses the dialog through the outer field,
                    // because the dialog parameter hides that field here.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        MainActivity.this.dialog.dismiss();
                    }
                    return true;
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Tapping a device switches it off and adds its energy; tapping its icon switches it back on */
    @Override
    public void onClick(View view) {
        // Set in each device branch so that the bounce at the end plays on that device's icon; the
        // icon branches return before reaching it.
        ImageView animateIcon;
        HashMap<String, Integer> map;
        switch (view.getId()) {
            case R.id.ivbulb:
                // The visibility check stops a second tap on a device that is already hidden from
                // adding its energy twice.
                if (bulb.getVisibility() == View.VISIBLE) {
                    bulb.clearAnimation();
                    bulb.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    bulb.setVisibility(View.INVISIBLE);
                    // Energies add up across taps: after the bulb and then the fan, counter is
                    // bulbEnergy + fanEnergy.
                    counter += Constant.bulbEnergy;
                    value.setText(counter + "KW");
                    // Map keys: id is the coloured icon, id1 the grey icon, location the slot
                    // index and associatedE the energy. TransitActivity receives these through
                    // data.
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.bulb_btn);
                    map.put("id1", R.drawable.bulb_grey_btn);
                    map.put("location", 2);
                    map.put("associatedE", Constant.bulbEnergy);
                    // The coloured icon marks the device as selected; the matching icon branch
                    // below turns it grey again.
                    bulbIcon.setImageResource(R.drawable.bulb_btn);
                    data.set(2, map);
                    animateIcon = bulbIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivAc:
                if (ac.getVisibility() == View.VISIBLE) {
                    ac.clearAnimation();
                    ac.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    ac.setVisibility(View.INVISIBLE);
                    counter += Constant.acEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.ac_btn);
                    map.put("id1", R.drawable.ac_grey_btn);
                    map.put("location", 3);
                    map.put("associatedE", Constant.acEnergy);
                    acIcon.setImageResource(R.drawable.ac_btn);
                    data.set(3, map);
                    animateIcon = acIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivLamp:
                if (lamp.getVisibility() == View.VISIBLE) {
                    lamp.clearAnimation();
                    lamp.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    lamp.setVisibility(View.INVISIBLE);
                    counter += Constant.lampEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.lamp_btn);
                    map.put("id1", R.drawable.lamp_grey_btn);
                    map.put("location", 4);
                    map.put("associatedE", Constant.lampEnergy);
                    lampIcon.setImageResource(R.drawable.lamp_btn);
                    data.set(4, map);
                    animateIcon = lampIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivFan:
                if (fan.getVisibility() == View.VISIBLE) {
                    fan.clearAnimation();
                    fan.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    fan.setVisibility(View.INVISIBLE);
                    counter += Constant.fanEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.fan_btn);
                    map.put("id1", R.drawable.fan_grey_btn);
                    // Slot numbers follow the fixed layout of data, not the order of the cases in
                    // this switch.
                    map.put("location", 0);
                    map.put("associatedE", Constant.fanEnergy);
                    fanIcon.setImageResource(R.drawable.fan_btn);
                    data.set(0, map);
                    animateIcon = fanIcon;

                } else {
                    return;
                }
                break;
            case R.id.ivComputer:
                if (computer.getVisibility() == View.VISIBLE) {
                    computer.clearAnimation();
                    computer.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    computer.setVisibility(View.INVISIBLE);
                    counter += Constant.computerEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.computer_btn);
                    map.put("id1", R.drawable.computer_grey_btn);
                    map.put("location", 1);
                    map.put("associatedE", Constant.computerEnergy);
                    computerIcon.setImageResource(R.drawable.computer_btn);
                    data.set(1, map);
                    animateIcon = computerIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivFridge:
                if (fridge.getVisibility() == View.VISIBLE) {
                    fridge.clearAnimation();
                    fridge.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    fridge.setVisibility(View.INVISIBLE);
                    counter += Constant.fridgeEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.freezer_btn);
                    map.put("id1", R.drawable.freezer_grey_btn);
                    map.put("location", 5);
                    map.put("associatedE", Constant.fridgeEnergy);
                    fridgeIcon.setImageResource(R.drawable.freezer_btn);
                    data.set(5, map);
                    animateIcon = fridgeIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivIron:
                if (iron.getVisibility() == View.VISIBLE) {
                    iron.clearAnimation();
                    iron.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out));
                    iron.setVisibility(View.INVISIBLE);
                    counter += Constant.ironEnergy;
                    value.setText(counter + "KW");
                    map = new HashMap<String, Integer>();
                    map.put("id", R.drawable.iron_btn);
                    map.put("id1", R.drawable.iron_grey_btn);
                    map.put("location", 6);
                    map.put("associatedE", Constant.ironEnergy);
                    ironIcon.setImageResource(R.drawable.iron_btn);
                    data.set(6, map);
                    animateIcon = ironIcon;
                } else {
                    return;
                }
                break;
            case R.id.ivBulbIcon:
                // Only a bulb that is switched off, and so invisible, is restored; otherwise
                // counter stays as it is. Example: after tapping the bulb and the fan, tapping
                // this icon leaves counter at fanEnergy and slot 2 null.
                if (bulb.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.bulbEnergy;
                    value.setText(counter + "KW");
                    bulbIcon.setImageResource(R.drawable.bulb_grey_btn);
                    bulb.setVisibility(View.VISIBLE);
                    data.set(2, null);
                }
                // Clearing both views stops any fade or bounce still playing on them; this branch
                // returns, so no bounce is started.
                bulb.clearAnimation();
                bulbIcon.clearAnimation();
                return;
            case R.id.ivAcIcon:
                // Same undo as for the bulb, on slot 3.
                if (ac.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.acEnergy;
                    value.setText(counter + "KW");
                    acIcon.setImageResource(R.drawable.ac_grey_btn);
                    ac.setVisibility(View.VISIBLE);
                    data.set(3, null);
                }
                ac.clearAnimation();
                acIcon.clearAnimation();
                return;
            case R.id.ivFridgeIcon:
                // Same undo as for the bulb, on slot 5 and the freezer drawables.
                if (fridge.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.fridgeEnergy;
                    value.setText(counter + "KW");
                    fridgeIcon.setImageResource(R.drawable.freezer_grey_btn);
                    fridge.setVisibility(View.VISIBLE);
                    data.set(5, null);
                }
                fridge.clearAnimation();
                fridgeIcon.clearAnimation();
                return;
            case R.id.ivComputerIcon:
                // Same undo as for the bulb, on slot 1.
                if (computer.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.computerEnergy;
                    value.setText(counter + "KW");
                    computerIcon.setImageResource(R.drawable.computer_grey_btn);
                    computer.setVisibility(View.VISIBLE);
                    data.set(1, null);
                }
                computer.clearAnimation();
                computerIcon.clearAnimation();
                return;
            case R.id.ivFanIcon:
                // Same undo as for the bulb, on slot 0.
                if (fan.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.fanEnergy;
                    value.setText(counter + "KW");
                    fanIcon.setImageResource(R.drawable.fan_grey_btn);
                    fan.setVisibility(View.VISIBLE);
                    data.set(0, null);
                }
                fan.clearAnimation();
                fanIcon.clearAnimation();
                return;
            case R.id.ivLampIcon:
                // Same undo as for the bulb, on slot 4.
                if (lamp.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.lampEnergy;
                    value.setText(counter + "KW");
                    lampIcon.setImageResource(R.drawable.lamp_grey_btn);
                    lamp.setVisibility(View.VISIBLE);
                    data.set(4, null);
                }
                lamp.clearAnimation();
                lampIcon.clearAnimation();
                return;
            case R.id.ivIronIcon:
                // Same undo as for the bulb, on slot 6.
                if (iron.getVisibility() == View.INVISIBLE) {
                    counter -= Constant.ironEnergy;
                    value.setText(counter + "KW");
                    ironIcon.setImageResource(R.drawable.iron_grey_btn);
                    iron.setVisibility(View.VISIBLE);
                    data.set(6, null);
                }
                iron.clearAnimation();
                ironIcon.clearAnimation();
                return;
            default:
                // Ignores clicks from any other view id.
                return;
        }
        // Reached only from a device branch that has just switched its device off.
        animateIcon.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bounce));
    }
}
