/*
 * Checks that the launcher entry is the splash screen, that it animates its logo, and that it
 * opens the story screen after exactly three seconds. The clock is measured from creation because
 * making the window visible already advances it.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import apps.aapnainfotech.energygame.MyApplication;
import apps.aapnainfotech.energygame.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherStartsSplashThatSpinsTheLogoAndOpensTheStoryAfterThreeSeconds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The application must have its web server object before any screen starts.
        assertNotNull(app.webServer());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        // Only create runs here, so the creation time can be read before the rest of the cycle
        // moves the clock.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launch).create();
        long created = SystemClock.uptimeMillis();
        Splash splash = controller.start().postCreate(null).resume().visible().get();
        assertNotNull(splash.findViewById(R.id.com).getAnimation());

        // showing the window runs the spinning logo's frames, which moves the clock on
        shadowOf(Looper.getMainLooper()).idleFor(created + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 2999 ms after creation nothing has been started and the splash is still open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more millisecond reaches the 3000 ms mark, which starts StoryLine and finishes the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StoryLine.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
