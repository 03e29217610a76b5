/*
 * Robolectric tests of the packing screen TransitActivity. intent builds the incoming round data:
 * seven slots, where each switched-off device gets a map and every other slot is null. start
 * launches the screen with that data. Taps move devices between the item images and the luggage
 * boxes, and the tests check the drawables through imageOf and the KW totals through text. Other
 * tests cover how many boxes each vehicle holds, Done handing the packed boxes and the vehicle's
 * loss to LocationBClass, the time-up dialog, and the countdown after returning to the screen.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.aapnainfotech.energygame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {

    /**
     * Rows are indexed by location 0 to 6 and hold the normal drawable, the grey drawable and the
     * energy. For example, location 3 is the AC at 1000.
     */
    private static final int[][] DEVICES = {
            {R.drawable.fan_btn, R.drawable.fan_grey_btn, 400},
            {R.drawable.computer_btn, R.drawable.computer_grey_btn, 300},
            {R.drawable.bulb_btn, R.drawable.bulb_grey_btn, 700},
            {R.drawable.ac_btn, R.drawable.ac_grey_btn, 1000},
            {R.drawable.lamp_btn, R.drawable.lamp_grey_btn, 500},
            {R.drawable.freezer_btn, R.drawable.freezer_grey_btn, 1500},
            {R.drawable.iron_btn, R.drawable.iron_grey_btn, 500}};

    /** Round A's slots, with the devices at the given locations switched off. */
    private static TransitActivity start(int... off) {
        // setup takes the activity through create, start and resume, so its views are filled
        // before any assertion reads them.
        return Robolectric.buildActivity(TransitActivity.class, intent(off)).setup().get();
    }

    private static Intent intent(int... off) {
        // The list always has seven entries, and a location indexes both this list and DEVICES.
        // Each map uses the keys id, id1, location and associatedE.
        ArrayList<HashMap<String, Integer>> data = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            data.add(null);
        }
        for (int location : off) {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("id", DEVICES[location][0]);
            map.put("id1", DEVICES[location][1]);
            map.put("location", location);
            map.put("associatedE", DEVICES[location][2]);
            data.set(location, map);
        }
        // The test at 180 expects the outgoing remaining_minutes to be the seconds left plus this
        // 20, and every screen reached to carry level 30000 onward.
        return new Intent().putExtra("data", data).putExtra("remaining_minutes", 20L).putExtra("level", 30000);
    }

    private static int imageOf(TransitActivity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was made from, so the tests
        // can compare it directly with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(TransitActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(TransitActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void itemsArePackedAndUnpackedAndDoneCarriesThemWithTheVehicleLoss() {
        // Locations 0, 2, 3 and 5 are off: 400 + 700 + 1000 + 1500 = 3600. ivItem2 is location 1,
        // which is still on, so it shows the white box.
        TransitActivity transit = start(0, 2, 3, 5);
        assertEquals("3600KW", text(transit, R.id.tvitemtotal));
        assertEquals(R.drawable.fan_btn, imageOf(transit, R.id.ivItem1));
        assertEquals(R.drawable.white_box, imageOf(transit, R.id.ivItem2));

        // Packing the fan and the bulb greys the fan's item and fills boxes 1 and 2 in tap order.
        // Selected is 400 + 700 = 1100, and the remaining total is 3600 - 1100 = 2500.
        tap(transit, R.id.ivItem1);
        tap(transit, R.id.ivItem3);
        assertEquals(R.drawable.fan_grey_btn, imageOf(transit, R.id.ivItem1));
        assertEquals(R.drawable.fan_btn, imageOf(transit, R.id.whitebox1));
        assertEquals(R.drawable.bulb_btn, imageOf(transit, R.id.whitebox2));
        assertEquals("1100KW", text(transit, R.id.tvSelectionTotal));
        assertEquals("2500KW", text(transit, R.id.tvitemtotal));

        // Tapping a filled box sends its device back to its slot: the selection becomes 1100 - 400
        // = 700.
        tap(transit, R.id.whitebox1);
        assertEquals(R.drawable.white_box, imageOf(transit, R.id.whitebox1));
        assertEquals(R.drawable.fan_btn, imageOf(transit, R.id.ivItem1));
        assertEquals("700KW", text(transit, R.id.tvSelectionTotal));

        // Picking scooters empties every box, which restores 0 and 3600, and hides box 5, so a
        // scooter has fewer than five boxes.
        tap(transit, R.id.scooters);
        assertEquals("0KW", text(transit, R.id.tvSelectionTotal));
        assertEquals("3600KW", text(transit, R.id.tvitemtotal));
        assertEquals(View.INVISIBLE, transit.findViewById(R.id.whitebox5).getVisibility());
        tap(transit, R.id.ivItem4);
        tap(transit, R.id.ivItem6);

        // Four simulated seconds pass before Done so that the countdown has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(4000, TimeUnit.MILLISECONDS);
        Views.click(transit, "Done");
        Intent next = shadowOf(transit).getNextStartedActivity();
        assertEquals(LocationBClass.class.getName(), next.getComponent().getClassName());
        // Each packed box has id, energy, index and location entries. Entry 0 is the AC from slot
        // index 3, entry 1 is the freezer from location 5, and unused boxes are null. The
        // scooter's loss is expected to be 500.
        List<HashMap<String, Integer>> boxes = (List<HashMap<String, Integer>>) next.getSerializableExtra("data");
        assertEquals(4, boxes.size());
        assertEquals(R.drawable.ac_btn, (int) boxes.get(0).get("id"));
        assertEquals(1000, (int) boxes.get(0).get("energy"));
        assertEquals(3, (int) boxes.get(0).get("index"));
        assertEquals(5, (int) boxes.get(1).get("location"));
        assertNull(boxes.get(2));
        assertEquals(500, next.getIntExtra("energyLoss", 0));
        // substring(3) drops the counter text's first three characters and leaves only the
        // seconds.
        long secondsLeft = Long.parseLong(text(transit, R.id.tvTimeCountertrans).substring(3));
        assertEquals(secondsLeft + 20, next.getLongExtra("remaining_minutes", -1));
        assertEquals(30000, next.getIntExtra("level", 0));
        assertTrue(transit.isFinishing());
    }

    @Test
    public void eachVehicleHoldsItsNumberOfBoxes() {
        // Six devices are off. The first five taps fill all five boxes of the default vehicle, so
        // the sixth tap is refused with a toast and the freezer keeps its coloured image.
        TransitActivity transit = start(0, 1, 2, 3, 4, 5);
        int[] items = {R.id.ivItem1, R.id.ivItem2, R.id.ivItem3, R.id.ivItem4, R.id.ivItem5, R.id.ivItem6};
        for (int i = 0; i < 5; i++) {
            tap(transit, items[i]);
        }
        assertEquals(R.drawable.lamp_btn, imageOf(transit, R.id.whitebox5));
        tap(transit, R.id.ivItem6);
        assertEquals("No more luggage space", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.freezer_btn, imageOf(transit, R.id.ivItem6));

        // The cycle hides box 4, leaving three boxes. The toast is reset so the three packing taps
        // can be shown to raise none before the fourth is refused.
        tap(transit, R.id.cycle);
        assertEquals(View.INVISIBLE, transit.findViewById(R.id.whitebox4).getVisibility());
        ShadowToast.reset();
        for (int i = 0; i < 3; i++) {
            tap(transit, items[i]);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(transit, R.id.ivItem4);
        assertEquals("No more luggage space", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ac_btn, imageOf(transit, R.id.ivItem4));
    }

    @Test
    public void emptySlotAndEmptyLuggageAreRefused() {
        // Only the fan is off, so slot 2 is empty. Tapping it and pressing Done with nothing
        // packed each raise a toast, and no activity starts.
        TransitActivity transit = start(0);
        tap(transit, R.id.ivItem2);
        assertEquals("Go Back and Select An Item First", ShadowToast.getTextOfLatestToast());
        Views.click(transit, "Done");
        assertEquals("Select an Item First!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transit).getNextStartedActivity());
    }

    @Test
    public void timeUpWithNothingPackedOffersReplayOrTheMenu() {
        TransitActivity transit = start(0);
        // Thirty-one simulated seconds let the countdown run out with nothing packed, which shows
        // the dialog checked here.
        shadowOf(Looper.getMainLooper()).idleFor(31000, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Time Up ! No item selected", ((TextView) dialog.findViewById(R.id.textView4)).getText().toString());

        // Both dialog buttons are pressed in turn, and getNextStartedActivity returns the started
        // intents in that order: MainActivity carrying the level, then MenuActivity.
        dialog.findViewById(R.id.replay).performClick();
        Intent replay = shadowOf(transit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(30000, replay.getIntExtra("level", 0));

        dialog.findViewById(R.id.ok).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(transit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(transit.isFinishing());
    }

    @Test
    public void comingBackToPackingKeepsOneCountdown() {
        // The helper gets the set-up controller and the counter view's id, and 5 is the tick count
        // it must report.
        assertEquals(5, Countdown.ticksAfterComingBack(
                Robolectric.buildActivity(TransitActivity.class, intent(0)).setup(), R.id.tvTimeCountertrans));
    }
}
