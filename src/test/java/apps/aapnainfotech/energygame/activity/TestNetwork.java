package apps.aapnainfotech.energygame.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's default networks have no type name, which the app's network check reads; this
 * sets a network of the given type with its real name.
 */
final class TestNetwork {

    static void set(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(type, info);
    }

    /** Mobile and Wi-Fi, each connected or not. */
    static void mobileAndWifi(boolean mobile, boolean wifi) {
        set(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile);
        set(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
    }
}
