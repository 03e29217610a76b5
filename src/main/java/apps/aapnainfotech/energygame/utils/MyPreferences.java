/*
 * Wraps a private SharedPreferences file named after the app_name string and stores level, token
 * and user under the keys from Constant.
 */
package apps.aapnainfotech.energygame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import apps.aapnainfotech.energygame.R;

public class MyPreferences {
    Context context = null;
    SharedPreferences sharedPreferences = null;
    SharedPreferences.Editor editor = null;

    public MyPreferences(Context context) {
        this.context = context;
        this.sharedPreferences = this.context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor serves every save, and each commit() writes synchronously before returning.
        this.editor = sharedPreferences.edit();
    }

    public void SaveLevel(int level) {
        editor.putInt(Constant.LEVEL, level).commit();
    }

    public void SaveToken(String token) {
        editor.putString(Constant.TOKEN, token).commit();
    }

    public void SaveUser(String user) {
        editor.putString(Constant.USER, user).commit();
    }

    public int getLevel() {
        // Absent values read as defaults: 0 for the level and an empty string for token and user,
        // so callers cannot tell a stored empty string from no value.
        return sharedPreferences.getInt(Constant.LEVEL, 0);
    }

    public String getToken() {
        return sharedPreferences.getString(Constant.TOKEN, "");
    }

    public String getUser() {
        return sharedPreferences.getString(Constant.USER, "");
    }
}
