package apps.aapnainfotech.energygame.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.x;

public class TimerFont extends x {

    public TimerFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface= Typeface.createFromAsset(context.getAssets(), "digital_mon.ttf");
        setTypeface(myTypeface);


    }
}
