/*
 * Handles a Facebook Graph profile request. It logs the response under LoginActivity's tag, then
 * opens MenuActivity from the given login activity, passing the JSON object as a string in the
 * "userProfile" extra. Any exception, such as one from a null object, is printed and swallowed.
 */
package apps.aapnainfotech.energygame.activity;

import android.content.Intent;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class ProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    /**
     * The activity used both as the intent's context and to start MenuActivity.
     */
    final LoginActivity loginActivity;

    ProfileCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            Log.i(LoginActivity.TAG, response.toString());
            Intent intent = new Intent(loginActivity, MenuActivity.class);
            intent.putExtra("userProfile", object.toString());
            loginActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
