/*
 * Robolectric tests of the story screen. Each test builds a StoryLine activity and reads its two
 * vertical marquee views. The first test checks that the views show the activity's professorLine
 * and studentLine and scroll up by themselves. It then checks that Skip freezes the scroll, starts
 * MenuActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the story. The second test follows the
 * professor view's scroll through one full pass and the start of the next. Time moves only when
 * idle advances the paused main looper.
 */
package apps.aapnainfotech.energygame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.customviews.VerticalMarqueeTextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryLineTest {

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span,
     * so scrolling advances only when a test calls this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void storyScrollsUpByItselfAndSkipStopsItAndOpensTheMenu() {
        StoryLine story = Robolectric.buildActivity(StoryLine.class).setup().get();
        VerticalMarqueeTextView prof = story.findViewById(R.id.tvprof);
        VerticalMarqueeTextView stu = story.findViewById(R.id.tvstu);
        assertEquals(story.professorLine, prof.getText().toString());
        assertEquals(story.studentLine, stu.getText().toString());

        // One simulated second with no input must already have moved both views off a scroll of 0.
        idle(1000);
        assertTrue(prof.getScrollY() > 0);
        assertTrue(stu.getScrollY() > 0);

        Views.click(story, "Skip");
        // The scroll is recorded right after Skip, so an unchanged value a second later shows the
        // marquee stopped rather than only slowed.
        int stoppedAt = prof.getScrollY();
        idle(1000);
        assertEquals(stoppedAt, prof.getScrollY());

        Intent next = shadowOf(story).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(story.isFinishing());
    }

    @Test
    public void marqueeComesInFromBelowOnceTheTextHasGoneBy() {
        StoryLine story = Robolectric.buildActivity(StoryLine.class).setup().get();
        VerticalMarqueeTextView prof = story.findViewById(R.id.tvprof);
        int textHeight = prof.getLayout().getHeight();
        assertTrue(textHeight > 0);

        int highest = 0;
        // Steps of 40 ms run until the scroll turns negative, which marks the wrap to below the
        // view. 2 * textHeight caps the steps; for a 300 px layout that is 600 steps, or 24
        // simulated seconds.
        for (int i = 0; i < 2 * textHeight && prof.getScrollY() >= 0; i++) {
            highest = Math.max(highest, prof.getScrollY());
            idle(40);
        }
        // The peak scroll equals the text layout's height, meaning the text has fully left the
        // top. The wrap then puts it exactly one view height below the top edge.
        assertEquals(textHeight, highest);
        assertEquals(-prof.getHeight(), prof.getScrollY());

        idle(400);
        assertTrue(prof.getScrollY() > -prof.getHeight());
    }
}
