/*
 * Tests the first screen of a round, where devices are switched off to collect energy before a
 * countdown ends. Tests start MainActivity with a level extra, click device views and their icons,
 * and advance the main looper to move the timer. They then read the value text, the time-up
 * dialog, or the intent that carries the switched-off devices on to TransitActivity.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.customviews.TimerFont;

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
public class MainActivityTest {

    /**
     * setup runs the full create-to-resume cycle, which also starts the countdown.
     */
    private static MainActivity start(int level) {
        Intent intent = new Intent().putExtra("level", level);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void switchingDevicesOffAddsTheirEnergyAndDoneCarriesThemToPacking() {
        MainActivity round = start(30000);
        ImageView bulb = round.findViewById(R.id.ivbulb);
        ImageView bulbIcon = round.findViewById(R.id.ivBulbIcon);
        TextView value = round.findViewById(R.id.tvValue);

        // Switching the bulb off hides it, colours its icon and adds 700 to the total. The AC then
        // adds 1000 more.
        bulb.performClick();
        assertEquals(View.INVISIBLE, bulb.getVisibility());
        assertEquals(R.drawable.bulb_btn, imageOf(bulbIcon));
        assertEquals("700KW", value.getText().toString());
        round.findViewById(R.id.ivAc).performClick();
        assertEquals("1700KW", value.getText().toString());

        // Clicking the icon undoes the switch: the bulb shows again, the icon turns grey and the
        // total drops to 1700 - 700 = 1000.
        bulbIcon.performClick();
        assertEquals(View.VISIBLE, bulb.getVisibility());
        assertEquals(R.drawable.bulb_grey_btn, imageOf(bulbIcon));
        assertEquals("1000KW", value.getText().toString());

        // Three seconds pass so the remaining time sent on Done has moved off its start value.
        idle(3000);
        TextView timer = round.findViewById(R.id.tvTimeCounter);
        assertTrue(timer instanceof TimerFont);
        Views.click(round, "Done");
        Intent next = shadowOf(round).getNextStartedActivity();
        assertEquals(TransitActivity.class.getName(), next.getComponent().getClassName());
        // The carried list has seven slots by position. The bulb's slot, index 2, is null because
        // it was switched back on. The AC at index 3 keeps its drawables, its location and its
        // energy under associatedE.
        List<HashMap<String, Integer>> data = (List<HashMap<String, Integer>>) next.getSerializableExtra("data");
        assertEquals(7, data.size());
        assertNull(data.get(2));
        assertEquals(R.drawable.ac_btn, (int) data.get(3).get("id"));
        assertEquals(R.drawable.ac_grey_btn, (int) data.get(3).get("id1"));
        assertEquals(3, (int) data.get(3).get("location"));
        assertEquals(1000, (int) data.get(3).get("associatedE"));
        // remaining_minutes must equal the seconds part of the shown MM:SS text.
        assertEquals(Long.parseLong(timer.getText().toString().substring(3)), next.getLongExtra("remaining_minutes", -1));
        assertEquals(30000, next.getIntExtra("level", 0));
        assertTrue(round.isFinishing());
    }

    @Test
    public void doneWithNothingSwitchedOffAsksForAnItem() {
        MainActivity round = start(30000);
        Views.click(round, "Done");
        assertEquals("Select an Item First!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(round).getNextStartedActivity());
        assertFalse(round.isFinishing());
    }

    @Test
    public void timerShowsMinutesAndSeconds() {
        // Only create runs, and idle(0) runs the first posted tick. 125500 ms shows as 02:05, and
        // 61 s later 125 - 61 = 64 s shows as 01:04.
        MainActivity round = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("level", 125500))
                .create().get();
        TextView timer = round.findViewById(R.id.tvTimeCounter);
        idle(0);
        assertEquals("02:05", timer.getText().toString());
        idle(61000);
        assertEquals("01:04", timer.getText().toString());
    }

    @Test
    public void timeUpWithNothingSwitchedOffOffersReplayOrTheMenu() {
        MainActivity round = start(30000);
        // Thirty-one seconds run past the 30 s timer with nothing switched off.
        idle(31000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Time Up ! No item selected", ((TextView) dialog.findViewById(R.id.textView4)).getText().toString());

        dialog.findViewById(R.id.replay).performClick();
        Intent replay = shadowOf(round).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(30000, replay.getIntExtra("level", 0));
        assertTrue(round.isFinishing());

        // The same dialog still accepts OK after replay: it opens the menu and dismisses itself.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(round).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        round = start(30000);
        idle(31000);
        dialog = ShadowDialog.getLatestDialog();
        // Back on the time-up dialog finishes the round without starting another screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(round.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(round).getNextStartedActivity());
    }

    @Test
    public void timeUpWithADeviceSwitchedOffMovesOnToPacking() {
        MainActivity round = start(30000);
        // With one device off, time up skips the dialog and moves on with 0 seconds left.
        round.findViewById(R.id.ivFan).performClick();
        idle(31000);
        Intent next = shadowOf(round).getNextStartedActivity();
        assertEquals(TransitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getLongExtra("remaining_minutes", -1));
    }

    @Test
    public void comingBackToTheRoundKeepsOneCountdown() {
        // The level of 30500 puts the timer on whole seconds, so ticks fall once a second.
        assertEquals(5, Countdown.ticksAfterComingBack(
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("level", 30500)).setup(),
                R.id.tvTimeCounter));
    }
}
