package apps.aapnainfotech.energygame.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Scrolls its text upward by itself while it is shown. Once the text has gone by above the top,
 * it comes in again from the bottom, until pauseMarquee stops it.
 */
public class VerticalMarqueeTextView extends AppCompatTextView {
    // One pixel up every STEP_DELAY ms.
    private static final int STEP_DELAY = 40;
    private boolean paused = false;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                return;
            }
            int y = getScrollY() + 1;
            if (getLayout() != null && y > getLayout().getHeight()) {
                y = -getHeight();
            }
            scrollTo(0, y);
            postDelayed(this, STEP_DELAY);
        }
    };

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!paused) {
            postDelayed(step, STEP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    public void pauseMarquee() {
        paused = true;
        removeCallbacks(step);
    }
}
