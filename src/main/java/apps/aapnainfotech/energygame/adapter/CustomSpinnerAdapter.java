/*
 * Supplies a spinner with string items and builds plain TextViews in code: the closed view is
 * centred with an arrow drawable on its right, and the drop-down rows are vertically centred on
 * white. Both views read the same list by position.
 */
package apps.aapnainfotech.energygame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import apps.aapnainfotech.energygame.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private ArrayList<String> items;
    private final Context activity;

    public CustomSpinnerAdapter(Context activity, ArrayList<String> items) {
        this.items = items;
        this.activity = activity;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the list.
     */
    public Object getItem(int item) {
        return items.get(item);
    }

    /**
     * Positions double as IDs, so an ID stays tied to an item only while the list order does not
     * change.
     */
    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        // Padding values are in pixels, while setTextSize(15) is in scaled pixels, so the padding
        // does not scale with screen density.
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(15);
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.arrow, 0);

        txt.setText(items.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(activity);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(15);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(items.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        txt.setBackgroundColor(Color.parseColor("#ffffff"));
        return txt;
    }

}
