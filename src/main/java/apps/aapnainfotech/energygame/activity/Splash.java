/*
 * Shows a full-screen splash with a rotating image, then after a fixed delay opens StoryLine and
 * finishes itself. onCreate sets the layout, and initials starts the rotation and schedules the
 * hand-off.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import apps.aapnainfotech.energygame.R;

import androidx.multidex.MultiDex;

public class Splash extends Activity {

    private static final String TAG = Splash.class.getSimpleName();
    private Context context=null;
    private ImageView imageView;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs MultiDex as soon as the base context is attached, so classes in secondary dex
        // files can be loaded before onCreate.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        initials();
        Log.d(TAG, "splash on create");
    }

    void initials(){
        context = this;
        imageView=(ImageView)findViewById(R.id.com);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotation);
        imageView.startAnimation(myAnim);
        splashTimeMethod();
    }

    void splashTimeMethod(){
        // The Handler posts to the main thread's looper, where onCreate runs. After 3000 ms it
        // starts StoryLine with FLAG_ACTIVITY_CLEAR_TOP and finishes the splash, so the splash
        // does not stay in the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, StoryLine.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }, 3000);
    }

}
