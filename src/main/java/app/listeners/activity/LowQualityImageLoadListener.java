package app.listeners.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityLowQuality;

/**
 * Retry handler for the profile image. It hides the retry button, shows the spinner and status
 * text, and loads the image again with Picasso.
 */
public final class LowQualityImageLoadListener implements View.OnClickListener {
    public final ActivityLowQuality activity;
    public final Button errorButton;
    public final TextView statusText;
    public final SpinKitView loadingView;
    public final PhotoView photoView;
    public LowQualityImageLoadListener(ActivityLowQuality activity, Button errorButton, TextView statusText, SpinKitView loadingView, PhotoView photoView) {
        this.activity = activity;
        this.errorButton = errorButton;
        this.statusText = statusText;
        this.loadingView = loadingView;
        this.photoView = photoView;
    }
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Any exception here, for example from a missing or empty picture address, ends the load
        // as a failure: the spinner goes and the retry button comes back. Picasso would take a
        // null address as "no image" and never call back, so it is refused before the load.
        try {
            errorButton.setVisibility(View.GONE);
            // The status text is preset to the error message. ActivityLowQuality.ImageLoadCallback
            // gets the same views to update when the load ends.
            statusText.setText("Error on loading image");
            loadingView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            Picasso.get().load(Objects.requireNonNull(activity.model_instaUser.getProfile_pic_url())).into(photoView, new ActivityLowQuality.ImageLoadCallback(activity, loadingView, statusText, errorButton));
        } catch (Exception ex) {
            loadingView.setVisibility(View.GONE);
            errorButton.setVisibility(View.VISIBLE);
        }
    }
}
