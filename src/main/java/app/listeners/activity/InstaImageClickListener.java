/*
 * Opens the tapped image in Activity_View_Whatsapp_Images, passing the activity's whole strings
 * value as "images" and the tapped index as "pos".
 */
package app.listeners.activity;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityInstaDPDownload;

public final class InstaImageClickListener implements AdapterClickInterface {
    public final ActivityInstaDPDownload activity;
    public InstaImageClickListener(ActivityInstaDPDownload activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view, int position) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Activity_View_Whatsapp_Images.class);
        // The position is not range-checked here; it is passed as is, alongside the full
        // collection.
        intent.putExtra("images", activity.strings);
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
