/*
 * Tests the second location screen of a round, where items carried from the first screen are
 * applied and Done scores the round. Each test starts LocationBClass with an intent holding the
 * carried item maps, an energy loss, the seconds carried over and a level. It then clicks item
 * slots and Done and reads the score dialog. The worked numbers below show the score as (timer
 * seconds + carried seconds) x 10, tripled on level two, plus the energy saving after the loss.
 * The score is 0 whenever that saving is not positive.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationBClassTest {

    @Before
    public void levelOneWithNetwork() {
        // 30000 is the stored value for level one. levelTwoCountsTimeThreeTimesOver overrides it
        // with 15000.
        new MyPreferences(RuntimeEnvironment.getApplication()).SaveLevel(30000);
        TestNetwork.mobileAndWifi(true, false);
        // Clearing both records keeps a score or achievement from an earlier test out of the
        // equality checks below.
        Games.submittedScores.clear();
        Games.unlockedAchievements.clear();
    }

    @After
    public void signOut() {
        // Signing in with null leaves no account, so tests that need submitting sign in
        // themselves.
        GoogleSignIn.signIn(null);
    }

    /**
     * Builds one carried item map with the keys the screen reads: coloured and grey drawables,
     * energy, slot index 2 and location 2. Callers overwrite keys to make other devices, as the AC
     * below does.
     */
    private static HashMap<String, Integer> bulb(int energy) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", R.drawable.bulb_btn);
        map.put("id1", R.drawable.bulb_grey_btn);
        map.put("energy", energy);
        map.put("index", 2);
        map.put("location", 2);
        return map;
    }

    /**
     * The level extra is half a second over 30 s, so the timer stands at 30 whole seconds however
     * long the start takes.
     */
    private static LocationBClass start(int energyLoss, long secondsIn, ArrayList<HashMap<String, Integer>> boxes) {
        // remaining_minutes holds seconds, not minutes: the 40 passed in counts as 40 seconds in
        // the score arithmetic below.
        Intent intent = new Intent().putExtra("data", boxes).putExtra("energyLoss", energyLoss)
                .putExtra("remaining_minutes", secondsIn).putExtra("level", 30500);
        LocationBClass place = Robolectric.buildActivity(LocationBClass.class, intent).setup().get();
        assertEquals("00:30", text(place, R.id.tvTimeCounter_B));
        return place;
    }

    /** One bulb carried by cycle (loss 200), all of it applied, then Done. */
    private static Dialog scoreWithBulb(int energy, long secondsIn) {
        // With a loss of 200, a lone bulb leaves a saving of 800 minus its energy. For example,
        // 799 gives 1 and 800 gives 0.
        LocationBClass place = start(200, secondsIn, new ArrayList<>(Collections.singletonList(bulb(energy))));
        place.findViewById(R.id.ivitem1_B).performClick();
        Views.click(place, "Done");
        return ShadowDialog.getLatestDialog();
    }

    private static String text(LocationBClass place, int id) {
        return ((TextView) place.findViewById(id)).getText().toString();
    }

    private static String score(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.score)).getText().toString();
    }

    @Test
    public void carriedItemsReplaceAppliancesAndDoneScoresAndKeepsTheScore() {
        GoogleSignIn.signIn(GoogleSignInAccount.createDefault());
        HashMap<String, Integer> ac = bulb(1000);
        ac.put("id", R.drawable.ac_btn);
        ac.put("id1", R.drawable.ac_grey_btn);
        ac.put("location", 3);
        // Four entries give four item slots, so the fifth slot is hidden while the fourth stays
        // visible even though it holds null. The value 1700KW is 700 + 1000.
        LocationBClass place = start(500, 40, new ArrayList<>(Arrays.asList(bulb(700), ac, null, null)));
        assertEquals(View.INVISIBLE, place.findViewById(R.id.ivitem5_B).getVisibility());
        assertEquals(View.VISIBLE, place.findViewById(R.id.ivitem4_B).getVisibility());
        assertEquals("1700KW", text(place, R.id.tvValue_B));
        assertEquals("Current Energy: 8400 KW", text(place, R.id.tvcurrentE));

        // Applying the bulb swaps the old bulb image for the new one and greys its slot. It also
        // drops current energy by 300, from 8400 to 8100. The AC then drops it by 500 to 7600.
        place.findViewById(R.id.ivitem1_B).performClick();
        assertEquals(View.INVISIBLE, place.findViewById(R.id.ivbulb_new).getVisibility());
        assertEquals(View.VISIBLE, place.findViewById(R.id.ivbulb_newloc).getVisibility());
        assertEquals(R.drawable.bulb_grey_btn,
                shadowOf(((ImageView) place.findViewById(R.id.ivitem1_B)).getDrawable()).getCreatedFromResId());
        assertEquals("Current Energy: 8100 KW", text(place, R.id.tvcurrentE));
        place.findViewById(R.id.ivitem2_B).performClick();
        assertEquals("Current Energy: 7600 KW", text(place, R.id.tvcurrentE));
        assertEquals("0KW", text(place, R.id.tvValue_B));

        Views.click(place, "Done");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // (30 s left + 40 s carried over) x 10 + (8400 - 7600 - 500)
        assertEquals("1000 KW", score(dialog));
        // The same score goes to the leaderboard. Since 1000 falls in the 701 to 1500 band,
        // beginner is the only achievement unlocked.
        assertEquals(Long.valueOf(1000), Games.submittedScores.get(place.getString(R.string.leaderboard_energy_efficiency_board__see_who_saved_more)));
        assertEquals(Collections.singleton("achievement_beginner"), Games.unlockedAchievements);

        // Replay restarts the first screen with the level extra this screen received, 30500, not
        // the stored level.
        dialog.findViewById(R.id.replay).performClick();
        Intent replay = shadowOf(place).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(30500, replay.getIntExtra("level", 0));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
        assertTrue(place.isFinishing());
    }

    @Test
    public void aSavingNotAboveTheLossScoresNothing() {
        // Time alone is worth (30 + 40) x 10 = 700, yet a saving of 0 or less makes the whole
        // score 0. A saving of 1 gives 701.
        assertEquals("0 KW", score(scoreWithBulb(900, 40)));
        assertEquals("0 KW", score(scoreWithBulb(800, 40)));
        assertEquals("701 KW", score(scoreWithBulb(799, 40)));
    }

    @Test
    public void levelTwoCountsTimeThreeTimesOver() {
        new MyPreferences(RuntimeEnvironment.getApplication()).SaveLevel(15000);
        // Level two triples the time part, so the 700 bulb gives 700 x 3 + a saving of 100 = 2200.
        assertEquals("2200 KW", score(scoreWithBulb(700, 40)));
    }

    @Test
    public void eachScoreBandUnlocksItsAchievement() {
        GoogleSignIn.signIn(GoogleSignInAccount.createDefault());
        // Each pair sits on a band edge: up to 700 is novice, up to 1500 beginner, up to 2200
        // intermediate, up to 2800 expert, and above that brilliant_mind.
        Object[][] bands = {{700, "novice"}, {701, "beginner"}, {1500, "beginner"}, {1501, "intermediate"},
                {2200, "intermediate"}, {2201, "expert"}, {2800, "expert"}, {2801, "brilliant_mind"}};
        for (Object[] band : bands) {
            int score = (Integer) band[0];
            // Chooses carried seconds so the time part takes all but a small positive saving. For
            // 1501, secondsIn = 1401 / 10 - 30 = 110, the time part is 10 x 140 = 1400, the saving
            // is 101 and the bulb energy is 699.
            long secondsIn = (score - 100) / 10 - 30;
            int saving = score - 10 * (30 + (int) secondsIn);
            Games.unlockedAchievements.clear();
            assertEquals(score + " KW", score(scoreWithBulb(800 - saving, secondsIn)));
            assertEquals(Collections.singleton("achievement_" + band[1]), Games.unlockedAchievements);
        }
    }

    @Test
    public void withoutNetworkOrSignInNothingIsKept() {
        // Without network the score still shows, but a toast asks for a connection.
        TestNetwork.mobileAndWifi(false, false);
        assertEquals("701 KW", score(scoreWithBulb(799, 40)));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        TestNetwork.mobileAndWifi(true, false);
        // With network but nobody signed in, nothing is submitted or unlocked and no toast
        // appears.
        assertEquals("701 KW", score(scoreWithBulb(799, 40)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Games.submittedScores.isEmpty());
        assertTrue(Games.unlockedAchievements.isEmpty());
    }

    @Test
    public void withNoCarriedItemsTheRoundStillRunsAndScoresNothing() {
        // There are no data, energyLoss or remaining_minutes extras, yet the screen must still
        // start and count down.
        ActivityController<LocationBClass> round = Robolectric.buildActivity(LocationBClass.class,
                new Intent().putExtra("level", 30500)).setup();
        // Five ticks in 4.5 s after pause and resume means one countdown is running, not two.
        assertEquals(5, Countdown.ticksAfterComingBack(round, R.id.tvTimeCounter_B));
        // With nothing carried, the slot click applies nothing and Done scores 0.
        round.get().findViewById(R.id.ivitem1_B).performClick();
        Views.click(round.get(), "Done");
        assertEquals("0 KW", score(ShadowDialog.getLatestDialog()));
    }
}
