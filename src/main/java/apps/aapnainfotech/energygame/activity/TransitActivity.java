/*
 * Runs a timed luggage-packing screen: items passed in by the previous screen appear in up to
 * seven item views, and tapping one moves it into the first free luggage box while its energy
 * value shifts from the remaining total to the selection total. Tapping a filled box reverses the
 * move, and choosing a vehicle in the radio group sets how many boxes can be used (five, four or
 * three) and the energy loss, then clears every pick. The ids list holds one map per box and,
 * together with boxCounter, totalCounter and selectionCounter, is the state that itemClick,
 * whiteBoxClick and resetValue keep in step. A CountDownTimer shows mm:ss and cancels itself once
 * isCancel or ispause is set. The shared count field gates both sendNext, which forwards the
 * boxes, energy loss, level and remaining seconds to the next screen, and the time-up dialog shown
 * when the timer ends with nothing packed.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements both listener interfaces so that one onClick serves all twelve image views (seven
 * items, five luggage boxes) and onCheckedChanged serves the vehicle radio group.
 */
public class TransitActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView item1, item2, item3, item4, item5, item6, item7;
    private Button done;
    /**
     * count gates sendNext and the time-up dialog, acting only while it equals 1; boxCounter is
     * the number of free luggage slots; totalCounter and selectionCounter split the energy of the
     * listed items between unpicked and packed; energyloss is set per vehicle and forwarded by
     * sendNext.
     */
    private int count, totalCounter, boxCounter = 5, index, selectionCounter, energyloss = 1000;
    private TextView timer, itemTotal, selectionTotal;

    /**
     * old_millis is the value carried in from the previous screen, and millis is the latest
     * milliseconds-remaining value recorded by onTick, which sendNext and onResume read.
     */
    private long old_millis, millis;
    private int level;
    /**
     * Item maps from the calling screen, read by key as id (normal image), id1 (picked image),
     * associatedE (energy) and location; entry j drives view item(j+1), and a null entry is an
     * empty slot.
     */
    private List<HashMap<String, Integer>> list;
    /**
     * One slot per usable luggage box, null when empty; resetValue sizes it to boxCounter, and a
     * slot's position is also the box view it is drawn in.
     */
    private List<HashMap<String, Integer>> ids = new ArrayList<>();
    private ImageView whiteBox1, whiteBox2, whiteBox3, whiteBox4, whiteBox5;
    private CounterClassT timerObj = null;
    private RadioGroup selectionGroup;
    private RadioButton car, scooter, cycle, rb;
    private Animation timerZoomIn;
    /**
     * Either flag makes the running timer cancel itself on its next tick, which also means its
     * onFinish never runs.
     */
    private boolean ispause = false, isCancel = false;
    private Dialog dialog;
    private Context context = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen, untitled window that is also shown over the lock screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.activity_transit);
        context = this;

        timerZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.timer_zoom_in);

        done = (Button) findViewById(R.id.btn_done_transit);
        item1 = (ImageView) findViewById(R.id.ivItem1);
        item2 = (ImageView) findViewById(R.id.ivItem2);
        item3 = (ImageView) findViewById(R.id.ivItem3);
        item4 = (ImageView) findViewById(R.id.ivItem4);
        item5 = (ImageView) findViewById(R.id.ivItem5);
        item6 = (ImageView) findViewById(R.id.ivItem6);
        item7 = (ImageView) findViewById(R.id.ivItem7);

        timer = (TextView) findViewById(R.id.tvTimeCountertrans);
        timer.startAnimation(timerZoomIn);
        itemTotal = (TextView) findViewById(R.id.tvitemtotal);
        selectionTotal = (TextView) findViewById(R.id.tvSelectionTotal);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
        item7.setOnClickListener(this);

        whiteBox1 = (ImageView) findViewById(R.id.whitebox1);
        whiteBox2 = (ImageView) findViewById(R.id.whitebox2);
        whiteBox3 = (ImageView) findViewById(R.id.whitebox3);
        whiteBox4 = (ImageView) findViewById(R.id.whitebox4);
        whiteBox5 = (ImageView) findViewById(R.id.whitebox5);

        // Box taps go to the same onClick as the item taps; resetValue later makes each box
        // unclickable until an item fills it.
        whiteBox5.setOnClickListener(this);
        whiteBox4.setOnClickListener(this);
        whiteBox3.setOnClickListener(this);
        whiteBox2.setOnClickListener(this);
        whiteBox1.setOnClickListener(this);

        selectionGroup = (RadioGroup) findViewById(R.id.rg_selection);
        selectionGroup.setOnCheckedChangeListener(this);

        // The item list arrives as a serialized List of HashMaps under the data key.
        Intent in = getIntent();

        if (in != null) {
            list = (List<HashMap<String, Integer>>) in.getExtras().getSerializable("data");
        } else {
            Toast.makeText(this, "get some items", Toast.LENGTH_LONG).show();
        }

        // Stored as-is and added to the remaining seconds in sendNext.
        old_millis = in.getLongExtra("remaining_minutes", 0);
        level = in.getIntExtra("level", 0);
        timerObj = new CounterClassT(level, 1000);

        System.out.println(" old millis" + old_millis);
        // resetValue needs list and all views in place; it also fills ids with boxCounter empty
        // slots, without which itemClick would find no free slot and drop the pick.
        resetValue();
        timerObj.start();
    }

    /**
     * Redraws every occupied slot of ids into its box with the item's normal image and makes that
     * box clickable; empty slots are left alone, since whiteBoxClick's caller clears a box's image
     * itself.
     */
    private void updateLuggageBoxes() {

        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) != null) {
                switch (i) {
                    case 0:
                        whiteBox1.setImageResource(ids.get(i).get("id"));
                        whiteBox1.setClickable(true);
                        break;
                    case 1:
                        whiteBox2.setImageResource(ids.get(i).get("id"));
                        whiteBox2.setClickable(true);
                        break;
                    case 2:
                        whiteBox3.setImageResource(ids.get(i).get("id"));
                        whiteBox3.setClickable(true);
                        break;
                    case 3:
                        whiteBox4.setImageResource(ids.get(i).get("id"));
                        whiteBox4.setClickable(true);
                        break;
                    case 4:
                        whiteBox5.setImageResource(ids.get(i).get("id"));
                        whiteBox5.setClickable(true);
                        break;
                    default:
                        selectionCounter += ids.get(i).get("energy");

                        selectionTotal.setText(selectionCounter + "KW");
                        break;
                }

            }
        }
    }

    /**
     * Moves item index from the remaining total to the selection total, records it in the first
     * null slot of ids and redraws the boxes. For example, with items of 300 and 200 KW the totals
     * start at 500 and 0, and picking the first gives 200 and 300. The caller checks boxCounter !=
     * 0 first, so a free slot exists.
     */
    private void itemClick(int index) {
        totalCounter = totalCounter - list.get(index).get("associatedE");
        itemTotal.setText(totalCounter + "KW");

        // The slot map keeps index so whiteBoxClick can restore the right item view, and energy so
        // the totals can be reversed by the same amount.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", list.get(index).get("id"));
        map.put("id1", list.get(index).get("id1"));
        map.put("energy", list.get(index).get("associatedE"));
        map.put("index", index);
        map.put("location", list.get(index).get("location"));

        // put the item into the first free luggage box
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) == null) {
                ids.set(i, map);
                break;
            }
        }
        selectionCounter += list.get(index).get("associatedE");

        selectionTotal.setText(selectionCounter + "KW");

        updateLuggageBoxes();

        // boxCounter counts free slots; the box handlers in onClick add it back when a box is
        // emptied.
        boxCounter--;

    }

    /**
     * Rebuilds the screen from list: clears both totals, shows each listed item in its view and
     * sums its energy into totalCounter, empties and locks all five boxes, then appends boxCounter
     * null slots to ids. Callers must hand it an empty ids, as onCreate and onCheckedChanged do,
     * or the appended slots pile up after the old ones.
     */
    private void resetValue() {
        selectionCounter = 0;
        totalCounter = 0;

        selectionTotal.setText(selectionCounter + "KW");

        if (list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                switch (j) {
                    case 0:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item1.setVisibility(View.VISIBLE);
                            item1.setClickable(true);
                            item1.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");
                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            // A null entry shows the empty-box image; onClick answers taps on it
                            // with a prompt to go back and select an item.
                            item1.setVisibility(View.VISIBLE);
                            item1.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 1:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item2.setVisibility(View.VISIBLE);
                            item2.setClickable(true);
                            item2.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item2.setVisibility(View.VISIBLE);
                            item2.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 2:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item3.setVisibility(View.VISIBLE);
                            item3.setClickable(true);
                            item3.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item3.setVisibility(View.VISIBLE);
                            item3.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 3:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item4.setVisibility(View.VISIBLE);
                            item4.setClickable(true);
                            item4.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item4.setVisibility(View.VISIBLE);
                            item4.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 4:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item5.setVisibility(View.VISIBLE);
                            item5.setClickable(true);
                            item5.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item5.setVisibility(View.VISIBLE);
                            item5.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 5:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item6.setVisibility(View.VISIBLE);
                            item6.setClickable(true);
                            item6.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item6.setVisibility(View.VISIBLE);
                            item6.setImageResource(R.drawable.white_box);
                        }
                        break;
                    case 6:
                        if (list.get(j) != null) {
                            int id = list.get(j).get("id");
                            item7.setVisibility(View.VISIBLE);
                            item7.setClickable(true);
                            item7.setImageResource(id);
                            totalCounter += list.get(j).get("associatedE");

                            itemTotal.setText(totalCounter + "KW");

                        } else {
                            item7.setVisibility(View.VISIBLE);
                            item7.setImageResource(R.drawable.white_box);
                        }
                        break;
                    // Only the first seven entries have a view; each extra one just shows this
                    // prompt.
                    default:
                        Toast.makeText(this, "make selection", Toast.LENGTH_LONG).show();

                        break;
                }
            }
        } else {
            Toast.makeText(this, "make selection", Toast.LENGTH_LONG).show();
        }

        // Boxes stay unclickable until updateLuggageBoxes places an item in them, so a tap on an
        // empty box does nothing.
        whiteBox1.setImageResource(R.drawable.white_box);
        whiteBox1.setClickable(false);

        whiteBox2.setImageResource(R.drawable.white_box);
        whiteBox2.setClickable(false);

        whiteBox3.setImageResource(R.drawable.white_box);
        whiteBox3.setClickable(false);

        whiteBox4.setImageResource(R.drawable.white_box);
        whiteBox4.setClickable(false);

        whiteBox5.setImageResource(R.drawable.white_box);
        whiteBox5.setClickable(false);

        // With boxCounter at 4, for example, ids gets four slots, so itemClick can never fill the
        // fifth box, which the scooter choice also hides.
        for (int i = 0; i < boxCounter; i++) {
            ids.add(null);
        }

    }

    /**
     * Moves on only when the packed energy is non-zero, so picking nothing, or only zero-energy
     * items, gives the prompt. Any exception is printed and the screen stays as it is.
     */
    public void OnDoneClick(View view) {
        try {
            if (selectionCounter != 0) {
                sendNext();
            } else {
                Toast.makeText(context, "Select an Item First!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the packed boxes to LocationBClass and closes this screen, but only while count is
     * 1; count is raised on every call either way. isCancel is set first so a timer left running
     * cancels itself on its next tick.
     */
    private void sendNext() {
        isCancel = true;
        if (count == 1) {
            System.out.println("on finish called 2");
            System.out.println("current time" + millis / 1000);
            System.out.println("remaining time" + (millis / 1000 + old_millis));
            timerObj.cancel();
            Intent in = new Intent();
            in.setClassName("apps.aapnainfotech.energygame",
                    "apps.aapnainfotech.energygame.activity.LocationBClass");
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The whole ids list is sent, empty slots included, so the receiver sees one entry per
            // usable box.
            in.putExtra("data", (Serializable) ids);
            in.putExtra("energyLoss", energyloss);
            // Remaining time in whole seconds plus the carried-in value; for example 42500 ms left
            // and old_millis 30 send 42 + 30 = 72.
            in.putExtra("remaining_minutes", (millis / 1000) + old_millis);
            in.putExtra("level", level);

            startActivityForResult(in, 0);
            finish();
        }

        count++;

        System.out.println("on finish called 1");
    }

    /**
     * Item taps move the item into a box while a slot is free; box taps send the packed item back.
     * Only the item cases fall through to the toast at the end, while every box case returns
     * first.
     */
    @Override
    public void onClick(View v) {
        Toast toast = null;
        switch (v.getId()) {

            case R.id.ivItem1:
                if (list.get(0) != null) {
                    // isClickable is false once the item sits in a box, so a second tap on it gets
                    // the no-space message instead of packing it twice.
                    if (boxCounter != 0 && item1.isClickable()) {
                        item1.setImageResource(list.get(0).get("id1"));
                        item1.setClickable(false);
                        itemClick(0);
                        return;
                    }

                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem2:
                if (list.get(1) != null) {
                    if (boxCounter != 0 && item2.isClickable()) {
                        item2.setImageResource(list.get(1).get("id1"));
                        item2.setClickable(false);
                        itemClick(1);
                        return;
                    }
                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem3:
                if (list.get(2) != null) {
                    if (boxCounter != 0 && item3.isClickable()) {
                        item3.setImageResource(list.get(2).get("id1"));
                        item3.setClickable(false);
                        itemClick(2);
                        return;
                    }
                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem4:
                if (list.get(3) != null) {
                    if (boxCounter != 0 && item4.isClickable()) {
                        item4.setImageResource(list.get(3).get("id1"));
                        item4.setClickable(false);
                        itemClick(3);
                        return;
                    }
                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem5:
                if (list.get(4) != null) {
                    if (boxCounter != 0 && item5.isClickable()) {
                        item5.setImageResource(list.get(4).get("id1"));
                        item5.setClickable(false);
                        itemClick(4);
                        return;
                    }
                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem6:
                if (list.get(5) != null) {
                    if (boxCounter != 0 && item6.isClickable()) {
                        item6.setImageResource(list.get(5).get("id1"));
                        item6.setClickable(false);
                        itemClick(5);
                        return;
                    }

                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;
            case R.id.ivItem7:
                if (list.get(6) != null) {
                    if (boxCounter != 0 && item7.isClickable()) {
                        item7.setImageResource(list.get(6).get("id1"));
                        item7.setClickable(false);
                        itemClick(6);
                        return;
                    }
                    toast = Toast.makeText(this, "No more luggage space", Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, "Go Back and Select An Item First",
                            Toast.LENGTH_LONG);
                }
                break;

            // A filled box is emptied by restoring its item, drawing the empty image, locking the
            // box and freeing one slot; only box 1 answers a tap while empty, with a toast.
            case R.id.whitebox1:

                if (whiteBox1.isClickable()) {
                    whiteBoxClick(0);
                    whiteBox1.setImageResource(R.drawable.white_box);
                    whiteBox1.setClickable(false);
                    boxCounter++;
                    return;
                } else {
                    Toast.makeText(this, "outside", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.whitebox2:
                if (whiteBox2.isClickable()) {
                    whiteBoxClick(1);
                    whiteBox2.setImageResource(R.drawable.white_box);
                    whiteBox2.setClickable(false);
                    boxCounter++;
                } else {
                    return;
                }
                return;
            case R.id.whitebox3:
                if (whiteBox3.isClickable()) {
                    whiteBoxClick(2);
                    whiteBox3.setImageResource(R.drawable.white_box);
                    whiteBox3.setClickable(false);
                    boxCounter++;
                } else {
                    return;
                }
                return;
            case R.id.whitebox4:
                if (whiteBox4.isClickable()) {
                    whiteBoxClick(3);
                    whiteBox4.setImageResource(R.drawable.white_box);
                    whiteBox4.setClickable(false);
                    boxCounter++;
                } else {
                    return;
                }
                return;
            case R.id.whitebox5:
                if (whiteBox5.isClickable()) {
                    whiteBoxClick(4);
                    whiteBox5.setImageResource(R.drawable.white_box);
                    whiteBox5.setClickable(false);
                    boxCounter++;
                } else {
                    return;
                }
                return;
            default:
                return;
        }

        // toast is non-null here, because each item case that reaches the break has assigned one.
        toast.show();
    }

    // Moves the item in luggage box i back to its original slot.
    private void whiteBoxClick(int i) {
        // The slot's stored index picks which item view gets its normal image back and becomes
        // tappable again.
        index = ids.get(i).get("index");
        switch (index) {
            case 0:
                item1.setImageResource(ids.get(i).get("id"));
                item1.setClickable(true);
                break;
            case 1:
                item2.setImageResource(ids.get(i).get("id"));
                item2.setClickable(true);
                break;
            case 2:
                item3.setImageResource(ids.get(i).get("id"));
                item3.setClickable(true);
                break;
            case 3:
                item4.setImageResource(ids.get(i).get("id"));
                item4.setClickable(true);
                break;
            case 4:
                item5.setImageResource(ids.get(i).get("id"));
                item5.setClickable(true);
                break;
            case 5:
                item6.setImageResource(ids.get(i).get("id"));
                item6.setClickable(true);
                break;
            case 6:
                item7.setImageResource(ids.get(i).get("id"));
                item7.setClickable(true);
                break;
            default:
                break;
        }

        // Reverses itemClick's energy move using the stored energy value, so totalCounter +
        // selectionCounter stays equal to the summed energy of the listed items.
        totalCounter += ids.get(i).get("energy");
        itemTotal.setText(totalCounter + "KW");


        selectionCounter -= ids.get(i).get("energy");
        selectionTotal.setText(selectionCounter + "KW");
        // Emptying the slot makes it the first free one for the next itemClick.
        ids.set(i, null);
        System.out.println(ids.get(i));
        System.out.println(ids.size());

    }

    /**
     * Sets the box count and energy loss for the chosen vehicle: car gives 5 boxes and 1000,
     * scooter 4 and 500, any other button 3 and 200, and a cleared group falls back to the car
     * values. Each branch gives ids a fresh list before resetValue, so every earlier pick is
     * dropped and all item views come back.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        car = (RadioButton) group.findViewById(R.id.car);
        scooter = (RadioButton) group.findViewById(R.id.scooters);
        cycle = (RadioButton) group.findViewById(R.id.cycle);


        // the chosen vehicle decides the number of luggage boxes and the energy loss
        rb = (RadioButton) group.findViewById(checkedId);
        // checkedId is -1 when the group is cleared, and then the car defaults below apply.
        if (rb != null && checkedId > -1) {

            if (rb == car) {
                whiteBox5.setVisibility(View.VISIBLE);
                whiteBox4.setVisibility(View.VISIBLE);
                boxCounter = 5;
                ids = new ArrayList<>();
                energyloss = 1000;

            } else if (rb == scooter) {
                whiteBox4.setVisibility(View.VISIBLE);
                boxCounter = 4;
                // Hiding boxes only changes the view; ids is sized by boxCounter in resetValue, so
                // no item is ever placed in a hidden box.
                whiteBox5.setVisibility(View.INVISIBLE);
                ids = new ArrayList<>();
                energyloss = 500;

            } else {
                // Any checked button that is neither car nor scooter lands here.
                boxCounter = 3;
                whiteBox5.setVisibility(View.INVISIBLE);
                whiteBox4.setVisibility(View.INVISIBLE);
                ids = new ArrayList<>();
                energyloss = 200;
            }
        } else {
            whiteBox5.setVisibility(View.VISIBLE);
            whiteBox4.setVisibility(View.VISIBLE);
            boxCounter = 5;
            ids = new ArrayList<>();
            energyloss = 1000;
        }

        resetValue();


    }

    /**
     * Countdown whose ticks record millis and draw mm:ss, and whose finish either forwards the
     * packed boxes or shows the time-up dialog.
     */
    public class CounterClassT extends CountDownTimer {


        public CounterClassT(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        /**
         * On the first onResume, millis is still 0, so the zero-length timer there finishes at
         * once with nothing packed and raises count from 0 to 1. After that, this finish either
         * forwards the boxes through sendNext or, with nothing packed, shows the time-up dialog.
         */
        @Override
        public void onFinish() {
            if (selectionCounter != 0) {
                sendNext();
            } else {
                if (count == 1) {
                    timerObj.cancel();
                    showTimeUpDialog();
                }
                count++;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // cancel stops this timer's remaining ticks and its onFinish; onResume later starts a
            // new one from millis.
            if (ispause || isCancel) {
                cancel();
            } else {
                millis = millisUntilFinished;
                // Minutes within the hour and seconds within the minute; for example 125000 ms
                // gives 2 and 125 - 120 = 5, shown as 02:05.
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                System.out.println(hms);
                timer.setText(hms);


            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Without this the timer would keep ticking after the screen closes and could still reach
        // onFinish.
        isCancel = true;
        this.finish();
    }

    /**
     * Shows a non-cancellable time-up dialog with Replay (restart MainActivity at the same level)
     * and OK (back to MenuActivity with FLAG_ACTIVITY_CLEAR_TOP); both close this screen. Any
     * exception while building it is printed and no dialog appears.
     */
    private void showTimeUpDialog() {
        try {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.timeup_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.7f);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.score);
            TextView tvDesc = (TextView) dialog.findViewById(R.id.textView4);
            TextView tvHeading = (TextView) dialog.findViewById(R.id.tvSavingHeading);
            LinearLayout playLayout = (LinearLayout) dialog.findViewById(R.id.replay);
            LinearLayout okayLayout = (LinearLayout) dialog.findViewById(R.id.ok);

            tvDesc.setText("Time Up ! No item selected");

            dialog.getWindow()
                    .setLayout(new Constant(context).getScreenWidth() - 200,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            Constant constant = new Constant(context);
            // This second setLayout replaces the first, so the width is the shorter screen side
            // minus 200 px, for example 880 on a 1080 by 1920 screen, in either orientation.
            dialog.getWindow()
                    .setLayout(Math.min(constant.getScreenWidth(),
                            constant.getScreenHight()) - 200,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.show();

            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(context, MainActivity.class)
                            .putExtra("level", level));
                    finish();
                }
            });

            okayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent is = new Intent();
                    is.setClassName("apps.aapnainfotech.energygame",
                            "apps.aapnainfotech.energygame.activity.MenuActivity");
                    is.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(is, 0);
                    dialog.dismiss();
                    finish();
                }
            });

            // Returning true consumes every key event; only Back acts, closing both the screen and
            // the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        dialog.dismiss();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ispause is set only when the screen is off, so the timer stops on its next tick; if the
     * screen is on, the timer keeps running until onResume replaces it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(Context.
                POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            ispause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ispause = false;
        isCancel = false;
        // Restarts the countdown from the last remaining time recorded by onTick, in place of the
        // timer that may still run. Both flags are cleared first so the new timer's ticks don't
        // cancel it at once. Before the first tick millis is 0: that timer only finishes at once,
        // and timerObj stays on the running one.
        CounterClassT resumed = new CounterClassT(millis, 1000);
        if (millis > 0) {
            timerObj.cancel();
            timerObj = resumed;
        }
        resumed.start();
    }
}
