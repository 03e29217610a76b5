/*
 * Handles a Facebook Graph JSON profile response for a SignUpActivity. It logs the response under
 * that activity's tag, then opens MenuActivity with the profile JSON string as the "userProfile"
 * extra.
 */
package apps.aapnainfotech.energygame.activity;

import android.content.Intent;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    final SignUpActivity signUpActivity;

    ProfileRequestCallback(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        try {
            Log.i(SignUpActivity.TAG, response.toString());
            Intent intent = new Intent(signUpActivity, MenuActivity.class);
            intent.putExtra("userProfile", jsonObject.toString());
            signUpActivity.startActivity(intent);
        } catch (Exception ex) {
            // An exception, such as from a null profile object, is printed and no screen is
            // opened.
            ex.printStackTrace();
        }
    }
}
