/*
 * A text view that loads the digital_mon.ttf font from assets when constructed and applies it; if
 * the asset is missing, the constructor throws.
 */
package apps.aapnainfotech.energygame.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerFont extends AppCompatTextView {

    public TimerFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface= Typeface.createFromAsset(context.getAssets(), "digital_mon.ttf");
        setTypeface(myTypeface);


    }
}
