/*
 * onCreate keeps this instance in the static lowQuality, opens the database, decodes the user from
 * the "user" extra and fills the username and full name. It then wires the back, HD and retry
 * buttons. The first picture load starts by calling LowQualityImageLoadListener.onClick directly
 * with the retry button, so the first load and every retry take the same path. ImageLoadCallback
 * reflects Picasso's result on the spinner, the status text and the retry button.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;

import app.listeners.activity.LowQualityBackListener;
import app.listeners.activity.LowQualityImageLoadListener;
import app.listeners.activity.LowQualitySaveListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.database.DatabaseApp;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;

/**
 * Shows the chosen user's normal-size picture (extra "user", Gson InstaUserModel). The HD button
 * stores the user in the history and opens Activity_ImageShow.
 */
public class ActivityLowQuality extends AppCompatActivity {
    /**
     * Set on every onCreate, so it points at the latest instance; nothing here clears it.
     */
    public static ActivityLowQuality lowQuality;
    public InstaUserModel model_instaUser;
    public DatabaseApp app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_quality);
        lowQuality = this;
        app = DatabaseApp.getDatabase(this);
        // The extra must be present: Gson turns a null string into a null model, and the next
        // lines read its fields.
        model_instaUser = new Gson().fromJson(getIntent().getStringExtra("user"), InstaUserModel.class);

        PhotoView photoView = findViewById(R.id.photoView);
        SpinKitView spinKitView = findViewById(R.id.spinKit);
        TextView statusText = findViewById(R.id.statusText);
        Button retryButton = findViewById(R.id.retry);
        ((TextView) findViewById(R.id.username)).setText(model_instaUser.getUsername());
        ((TextView) findViewById(R.id.fullname)).setText(model_instaUser.getFull_name());

        findViewById(R.id.back).setOnClickListener(new LowQualityBackListener(this));
        findViewById(R.id.btnHD).setOnClickListener(new LowQualitySaveListener(this));
        LowQualityImageLoadListener imageLoader = new LowQualityImageLoadListener(this, retryButton, statusText, spinKitView, photoView);
        // One listener instance serves every retry, and each retry reuses the views passed in
        // here.
        retryButton.setOnClickListener(imageLoader);
        // Triggers the first load immediately, as though retry had been tapped.
        imageLoader.onClick(retryButton);
    }

    /**
     * Picasso result of the picture load: success hides the spinner and the status text, an error
     * keeps the status text and shows the retry button.
     */
    public static final class ImageLoadCallback implements Callback {
        public final ActivityLowQuality activity;
        public final SpinKitView loadingView;
        public final TextView statusText;
        public final Button errorButton;

        public ImageLoadCallback(ActivityLowQuality activity, SpinKitView loadingView, TextView statusText, Button errorButton) {
            this.activity = activity;
            this.loadingView = loadingView;
            this.statusText = statusText;
            this.errorButton = errorButton;
        }

        @Override
        public void onSuccess() {
            loadingView.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        @Override
        public void onError(Exception e) {
            // The spinner is hidden on both outcomes. Only the error path shows the status text
            // and the button that starts the load again.
            loadingView.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            errorButton.setVisibility(View.VISIBLE);
        }
    }
}
