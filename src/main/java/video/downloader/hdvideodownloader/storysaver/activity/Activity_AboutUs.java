/*
 * onCreate inflates the layout first, then init fills the version text and click wires the back,
 * mail and privacy buttons. Both look views up by id, so they must run after setContentView. Back,
 * from the button or the system key, ends in finish.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.EmailSendClickListener;

import video.downloader.hdvideodownloader.storysaver.R;

/**
 * About page opened from the settings panel: the app version, a mail button and the privacy page,
 * which opens in Acitivity_Webview.
 */
public class Activity_AboutUs extends AppCompatActivity {

    /**
     * Sent to Acitivity_Webview under the "URL" extra, with the page title under "Title" taken
     * from the privacy_policy string.
     */
    public static final String PRIVACY_URL = "https://policy.example/home";

    private void click() {
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.email).setOnClickListener(new EmailSendClickListener(this));
        findViewById(R.id.privacy_policy).setOnClickListener(view -> {
            Intent intent = new Intent(this, Acitivity_Webview.class);
            intent.putExtra("URL", PRIVACY_URL);
            intent.putExtra("Title", getString(R.string.privacy_policy));
            startActivity(intent);
        });
    }

    private void init() {
        // The version line is the home_version string, one space, then versionName from the app's
        // own PackageInfo.
        try {
            // If the app's own package is not found, the version text stays empty.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.txtVersion)).setText(getString(R.string.home_version) + " " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super; finishing here closes only this screen, so the previous screen shows
     * again.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        init();
        click();
    }
}
