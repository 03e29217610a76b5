/*
 * Drives the login screen. initials binds preferences, the shared web service and the two text
 * fields. OnLoginClick checks that the email, after trimming, and the password are not empty, and
 * shows a field error for the first one that is. The skip button clears both fields and opens
 * MenuActivity, create account opens SignUpActivity, and the Google button shows a toast.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import apps.aapnainfotech.energygame.MyApplication;
import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

public class LoginActivity extends Activity {
    private Context context = null;
    private MyPreferences myPreferences = null;
    private WebService webService = null;
    private EditText emailL, passwordL;
    private CallbackManager callbackManager;
    private LoginButton fbLoginButton;
    /**
     * Also used as the log tag by ProfileCallback.
     */
    static final String TAG = LoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, which requestWindowFeature requires.
        LoginActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LoginActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        initials();
    }

    private void initials() {
        context = LoginActivity.this;
        myPreferences = new MyPreferences(context);
        // The same WebService instance that MyApplication created.
        webService = getEnv().webServer();


        emailL = (EditText) findViewById(R.id.etemaillogin);
        passwordL = (EditText) findViewById(R.id.etpasswordlogin);

    }


    public void OnLoginClick(View view) {

        // The email is trimmed before the check, but the password is not, so a password of spaces
        // passes this test.
        if (emailL.getText().toString().trim().isEmpty()) {
            emailL.setError(getResources().getString(R.string.error_email));
        } else if (passwordL.getText().toString().isEmpty()) {
            passwordL.setError(getResources().getString(R.string.error_password));
        } else {
            String email = emailL.getText().toString().trim();
            String password = passwordL.getText().toString().trim();
        }

    }

    public void onSkipClick(View view) {
        clearEditTexts();
        // The fields are cleared before leaving, so they are empty if the user comes back to this
        // screen.
        Intent intent = new Intent(context, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onCreateAcClick(View view) {
        Intent intent = new Intent(context, SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onGoogleClick(View view) {
        Toast.makeText(this, "Google Button Click", Toast.LENGTH_SHORT).show();
    }

    MyApplication getEnv() {
        return (MyApplication) getApplication();
    }


    private void clearEditTexts() {
        emailL.setText("");
        passwordL.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getFacebookUserDetails(LoginResult loginResult) {
        loginResult.getAccessToken();
        throw null;
    }
}
