/*
 * Presses a button by its label. click searches the window's whole view tree from the decor view
 * for the first TextView whose text matches the word and performs a click on it. If nothing
 * matches, it fails the test with an AssertionError.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a layout's button by the word on it, as a player would. */
final class Views {

    static void click(Activity activity, String word) {
        TextView button = find(activity.getWindow().getDecorView(), word);
        if (button == null) {
            throw new AssertionError("no button " + word);
        }
        button.performClick();
    }

    /**
     * The search is depth-first and checks each view before its children, so when two views share
     * a label the one reached first wins. contentEquals compares characters, whatever CharSequence
     * type the text is.
     */
    private static TextView find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
