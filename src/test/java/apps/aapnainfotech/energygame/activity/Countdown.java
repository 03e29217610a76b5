package apps.aapnainfotech.energygame.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.android.controller.ActivityController;

/**
 * Leaves a round with the screen still on, comes back, and counts its timer's ticks over the next
 * 4.5 s: one at once, then one a second, so five.
 */
final class Countdown {

    static int ticksAfterComingBack(ActivityController<? extends Activity> round, int timerId) {
        idle(2000);
        round.pause().resume();
        final int[] ticks = {0};
        ((TextView) round.get().findViewById(timerId)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ticks[0]++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        idle(4500);
        return ticks[0];
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }
}
