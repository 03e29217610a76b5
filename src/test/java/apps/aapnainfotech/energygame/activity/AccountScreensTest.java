/*
 * Drives the login and sign-up screens under Robolectric and checks their form checks, their
 * navigation and their two profile callbacks. Each test builds a screen with setupActivity, fills
 * fields or leaves them empty, clicks through Views, and then reads field errors, toasts and the
 * next started intent. Reading the next started intent from the shadow consumes it. A later check
 * therefore sees only what was started after the previous one.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import apps.aapnainfotech.energygame.R;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Consumes the screen's next started intent and checks both its target class and that
     * FLAG_ACTIVITY_CLEAR_TOP is set. If nothing was started, next is null and the call throws
     * instead of asserting.
     */
    private static void assertOpens(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void loginFlagsAnEmptyEmailAndSkipClearsAndOpensTheMenu() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Views.click(login, "Login");
        assertEquals(login.getString(R.string.error_email), field(login, R.id.etemaillogin).getError().toString());
        // The empty-email check stops the login before any screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The password is filled first so the test can see that Skip clears it before opening the
        // menu.
        field(login, R.id.etpasswordlogin).setText("secret");
        Views.click(login, "Skip");
        assertEquals("", field(login, R.id.etpasswordlogin).getText().toString());
        assertOpens(login, MenuActivity.class);

        // The same screen is reused, so each click's intent is read right after the click.
        Views.click(login, "Create Account");
        assertOpens(login, SignUpActivity.class);
        Views.click(login, "Google");
        assertEquals("Google Button Click", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpFlagsAnEmptyFirstNameAndSkipClearsAndOpensTheMenu() {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        Views.click(signUp, "Create Account");
        assertEquals(signUp.getString(R.string.error_firstName), field(signUp, R.id.etfname).getError().toString());

        field(signUp, R.id.etemail).setText("a@b.example");
        Views.click(signUp, "Skip");
        assertEquals("", field(signUp, R.id.etemail).getText().toString());
        assertOpens(signUp, MenuActivity.class);

        Views.click(signUp, "Login");
        assertOpens(signUp, LoginActivity.class);
        Views.click(signUp, "Google");
        assertEquals("Google Button Click", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheFirstEmptyFieldIsFlaggedInFormOrder() {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        int[] fields = {R.id.etfname, R.id.etlname, R.id.etphone, R.id.etemail, R.id.etpassword};
        int[] errors = {R.string.error_firstName, R.string.error_lastName, R.string.error_phoneNumber,
                R.string.error_email, R.string.error_password};
        // On each pass the fields before i already hold "x". For i = 2, both names are filled, so
        // only etphone gets error_phoneNumber, while email and password stay without errors.
        for (int i = 0; i < fields.length; i++) {
            Views.click(signUp, "Create Account");
            assertEquals(signUp.getString(errors[i]), field(signUp, fields[i]).getError().toString());
            for (int j = i + 1; j < fields.length; j++) {
                assertNull(field(signUp, fields[j]).getError());
            }
            // Filling the flagged field moves the first empty field one step on for the next pass.
            field(signUp, fields[i]).setText("x");
        }

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // On login the email is checked first, so once it holds a value the click flags only the
        // password.
        field(login, R.id.etemaillogin).setText("a@b.example");
        Views.click(login, "Login");
        assertNull(field(login, R.id.etemaillogin).getError());
        assertEquals(login.getString(R.string.error_password), field(login, R.id.etpasswordlogin).getError().toString());
    }

    @Test
    public void profileCallbacksOpenTheMenuWithTheProfile() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        JSONObject profile = new JSONObject().put("name", "Asha");
        GraphResponse response = new GraphResponse(new GraphRequest(), null, "", profile);

        // ProfileCallback must pass the profile's JSON text to the next screen under the
        // userProfile extra.
        new ProfileCallback(login).onCompleted(profile, response);
        assertEquals(profile.toString(), shadowOf(login).getNextStartedActivity().getStringExtra("userProfile"));
        // ProfileRequestCallback does the same from the sign-up screen, and the target is checked
        // to be the menu.
        new ProfileRequestCallback(signUp).onCompleted(profile, response);
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(profile.toString(), next.getStringExtra("userProfile"));

        // A null profile must start nothing. The earlier intents were already consumed above, so a
        // null read here means these calls opened no screen.
        new ProfileCallback(login).onCompleted(null, response);
        new ProfileRequestCallback(signUp).onCompleted(null, response);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }
}
