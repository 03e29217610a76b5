/*
 * Builds the process-wide services when the app starts. It gets the Firebase Analytics instance,
 * creates a MyPreferences, and makes a Retrofit 1.x RestAdapter that sends calls to
 * Constant.END_URL with full request and response logging. From that adapter it creates the
 * WebService proxy, which activities read through webServer().
 */
package apps.aapnainfotech.energygame;

import android.app.Application;

import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.Constant;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit.RestAdapter;

public class MyApplication extends Application {
    WebService webService = null;
    MyPreferences myPreferences = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {

        super.onCreate();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        myPreferences = new MyPreferences(MyApplication.this);
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(Constant.END_URL);
        builder.setLogLevel(RestAdapter.LogLevel.FULL);
        RestAdapter retrofit = builder.build();
        // The proxy is made once here, so every activity that calls webServer() shares the same
        // instance.
        webService = retrofit.create(WebService.class);

    }

    public WebService webServer() {
        return webService;
    }


}
