/*
 * Shows the exit screen with exit, not-now and back buttons and a star rating bar whose handlers
 * live in app.handlers. onCreate colors the status bar, inflates the layout, then init loads the
 * "rate" preferences and finds the views, and click wires the listeners. CallFeedBack opens the
 * feedback screen. onResume hides the star row once "check_rate" is true in preferences.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ExitAppClickListener;
import app.handlers.ExitBackClickListener;
import app.handlers.ExitBackPressListener;
import app.handlers.RatingChangeListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_Exit extends AppCompatActivity {
    public SharedPreferences.Editor mEditor;
    public LinearLayout linearLayout;

    /**
     * Not read or written in the code here; the listeners receive the whole activity and can use
     * it.
     */
    public int mGetStars;
    public SharedPreferences preferences;
    public RatingBar ratingBar;

    private void click() {

        findViewById(R.id.exit).setOnClickListener(new ExitAppClickListener(this));

        findViewById(R.id.notnow).setOnClickListener(new ExitBackClickListener(this));

        findViewById(R.id.back).setOnClickListener(new ExitBackPressListener(this));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    private void init() {
        getWindow().setBackgroundDrawable(null);
        // The editor is made once in init and kept for the listeners that receive this activity.
        this.preferences = getSharedPreferences("rate", MODE_PRIVATE);
        this.mEditor = this.preferences.edit();
        this.ratingBar = (RatingBar) findViewById(R.id.ratestar);
        this.linearLayout = (LinearLayout) findViewById(R.id.ll_star);
    }

    public void CallFeedBack() {
        Intent intent = new Intent(this, Activity_Feedback.class);
        // An existing feedback screen is brought forward instead of a second one being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Both flag changes are needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        setContentView(R.layout.activity__exit);
        init();
        click();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the star row disappears as soon as the flag is set, even
        // after returning from the feedback screen.
        if (this.preferences.getBoolean("check_rate", false)) {
            this.linearLayout.setVisibility(View.GONE);
        }
    }
}
