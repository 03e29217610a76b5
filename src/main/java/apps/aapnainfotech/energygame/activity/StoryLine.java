/*
 * Shows a professor line and a student line in two vertically marqueeing text views on a
 * full-screen layout with no title bar, and leaves for the menu when the skip handler runs.
 * onCreate builds the view, and the skip handler pauses the professor marquee, starts the menu
 * activity and finishes this one. The other lifecycle callbacks only log.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.customviews.VerticalMarqueeTextView;

public class StoryLine extends Activity {

    VerticalMarqueeTextView prof_text, stu_text;
    String professorLine = "This is the text what professor says to to student." +
            "This is the text what professor says to to student." +
            "This is the text what professor says to to student.";
    String studentLine = "This is the text what student says to professor." +
            "This is the text what student says to professor." +
            "This is the text what student says to professor.";

    /**
     * Public with a single View parameter, which is the form a layout onClick attribute needs.
     * FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing menu instance in the task,
     * and finish() removes this screen so that Back does not return to it.
     */
    public void OnskipClick(View view) {
        prof_text.pauseMarquee();
        Intent intent = new Intent(StoryLine.this, MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, because the framework throws if a
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_story_line);
        prof_text = (VerticalMarqueeTextView) findViewById(R.id.tvprof);
        // Only the professor view gets a movement method, which lets its text be scrolled by
        // touch.
        prof_text.setMovementMethod(new ScrollingMovementMethod());
        prof_text.setText(professorLine);
        stu_text = (VerticalMarqueeTextView) findViewById(R.id.tvstu);
        stu_text.setText(studentLine);

        Log.d("meathod call", "storyline on create");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("meathod call", "storyLine on destroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("meathod call", "storyLine on pause");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("meathod call", "storyLine on restart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("meathod call", "storyLine on resume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("meathod call", "storyLine on start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("meathod call", "storyLine on stop");
    }
}
