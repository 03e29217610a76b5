/*
 * Tests the menu screen, which opens with a menu dialog whose buttons lead to a new game, help,
 * settings, the privacy policy and the leaderboard. Every test starts with no network and ends
 * signed out, so each one turns on network or sign-in as it needs. The helpers check that the
 * latest dialog is the menu and click dialog buttons followed by a looper idle. Results come back
 * through the shadow's receiveResult, which feeds them to the screen as activity results.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The toast text shown whenever a network check fails.
     */
    private static final String NO_NETWORK = "Please Check Your Internet Connection";

    @Before
    public void noNetwork() {
        TestNetwork.mobileAndWifi(false, false);
    }

    @After
    public void signOut() {
        GoogleSignIn.signIn(null);
    }

    private static MenuActivity start() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static Dialog menuDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the menu layout has new_game, which tells the menu dialog apart from the help or
        // settings dialogs.
        assertNotNull(dialog.findViewById(R.id.new_game));
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs work the click posted, such as showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheMenuStoresLevelOneAndAsksNobodySignedInToSignIn() {
        TestNetwork.mobileAndWifi(true, false);
        MenuActivity menu = start();

        menuDialog();
        // With no level saved, starting stores 30000, level one.
        assertEquals(30000, new MyPreferences(menu).getLevel());
        IntentForResult signIn = shadowOf(menu).getNextStartedActivityForResult();
        // Request code 2000 marks the sign-in flow. It starts without any click because the
        // network is up and nobody is signed in.
        assertEquals(2000, signIn.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyConnectedWifiOrMobileCountsAsNetwork() {
        TestNetwork.mobileAndWifi(false, false);
        // A connected ethernet network alone does not count, so the toast shows and no sign-in
        // starts.
        TestNetwork.set(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
        MenuActivity menu = start();
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());

        ShadowToast.reset();
        // Wifi alone is enough to start sign-in.
        TestNetwork.mobileAndWifi(false, true);
        menu = start();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2000, shadowOf(menu).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void newGameStartsTheRoundWithTheStoredLevelAndStartButtonWithout() {
        new MyPreferences(RuntimeEnvironment.getApplication()).SaveLevel(15000);
        MenuActivity menu = start();
        click(menuDialog(), R.id.new_game);
        Intent round = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(15000, round.getIntExtra("level", 0));
        assertTrue(menu.isFinishing());

        menu = start();
        // The screen's own Start button opens the round without a level extra, unlike New Game.
        Views.click(menu, "Start");
        round = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), round.getComponent().getClassName());
        assertFalse(round.hasExtra("level"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpShowsScrollableTextAndOkBringsTheMenuBack() {
        MenuActivity menu = start();
        Dialog first = menuDialog();
        // Help hides the menu dialog rather than stacking on top of it.
        click(first, R.id.help);
        assertFalse(first.isShowing());
        Dialog help = ShadowDialog.getLatestDialog();
        TextView text = help.findViewById(R.id.tvHelp);
        assertTrue(text.getText().length() > 0);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);

        click(help, R.id.ok);
        assertFalse(help.isShowing());
        // OK builds a new menu dialog instead of showing the old one again.
        assertTrue(menuDialog() != first);

        Views.click(menu, "Help");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvHelp));
    }

    @Test
    public void settingsPreselectTheStoredLevelAndSaveTheChoice() {
        MenuActivity menu = start();
        MyPreferences preferences = new MyPreferences(menu);
        // The level is saved after start, so the spinner's preselection reads the stored value
        // when settings opens.
        preferences.SaveLevel(15000);
        click(menuDialog(), R.id.setting);
        Dialog setting = ShadowDialog.getLatestDialog();
        Spinner spinner = setting.findViewById(R.id.spinnercustom);
        assertEquals(2, spinner.getCount());
        // The stored 15000 maps to the second entry, level 2.
        assertEquals("level 2", spinner.getSelectedItem());

        // Each selection saves at once, with no OK needed: position 0 stores 30000 and position 1
        // stores 15000.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, preferences.getLevel());
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, preferences.getLevel());

        click(setting, R.id.ok);
        assertFalse(setting.isShowing());
        menuDialog();
    }

    @Test
    public void privacyPolicyOpensItsAddress() {
        MenuActivity menu = start();
        click(menuDialog(), R.id.privacyPolicy);
        // The policy page opens through a view intent, left to whichever app handles it.
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.developer.example/game-privacy-policy/"), view.getData());
    }

    @Test
    public void highScoreNeedsNetworkThenSignInThenOpensTheLeaderboard() {
        MenuActivity menu = start();
        click(menuDialog(), R.id.high_score);
        // Without network, high score stops at the toast.
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());

        TestNetwork.mobileAndWifi(true, false);
        menu = start();
        // Drops the sign-in request made by start itself, so the next request read comes from the
        // click.
        shadowOf(menu).getNextStartedActivityForResult();
        click(menuDialog(), R.id.high_score);
        // With network but no account, the click asks for sign-in again.
        assertEquals(2000, shadowOf(menu).getNextStartedActivityForResult().requestCode);

        GoogleSignIn.signIn(GoogleSignInAccount.createDefault());
        menu = start();
        Dialog first = menuDialog();
        // Once signed in, the menu dialog is hidden and the leaderboard opens for a result with
        // code 9004 and the board's id.
        click(first, R.id.high_score);
        assertFalse(first.isShowing());
        IntentForResult board = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals(menu.getString(R.string.leaderboard_energy_efficiency_board__see_who_saved_more),
                board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));

        // When the leaderboard returns, a new menu dialog is shown.
        shadowOf(menu).receiveResult(board.intent, Activity.RESULT_OK, null);
        assertTrue(menuDialog() != first);
    }

    @Test
    public void failedSignInShowsItsStatusMessageOrTheDefault() {
        TestNetwork.mobileAndWifi(true, false);
        MenuActivity menu = start();
        Intent signIn = shadowOf(menu).getNextStartedActivityForResult().intent;

        // A cancelled sign-in with a status message shows that message in an alert.
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_CANCELED,
                new Intent().putExtra(GoogleSignInApi.STATUS_MESSAGE, "Network error"));
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Without result data, the alert falls back to its own text.
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals("Google SignIn Required for Live Scores",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void backOnTheMenuDialogFinishesTheScreen() {
        MenuActivity menu = start();
        Dialog dialog = menuDialog();
        // Back on the menu dialog finishes the whole screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
