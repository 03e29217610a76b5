package apps.aapnainfotech.energygame;

import android.app.Application;

import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.Constant;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.m;

/**
 * Application subclass that builds one WebService when the process starts, so every activity
 * reaches the same instance through getApplication().
 */
public class MyApplication extends Application {
    WebService webService = null;
    MyPreferences myPreferences = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {

        super.onCreate();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        myPreferences = new MyPreferences(MyApplication.this);
        m.b_2 builder = new m.b_2();
        builder.a(Constant.END_URL);
        builder.a(m.d_2.FULL);
        m retrofit = builder.a();
        webService = retrofit.a(WebService.class);
        webService = retrofit.a(WebService.class);

    }

    /**
     * Returns the instance set in onCreate; it stays null until onCreate has run.
     */
    public WebService webServer() {
        return webService;
    }


}
