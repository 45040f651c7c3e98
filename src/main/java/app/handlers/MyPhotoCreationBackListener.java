/*
 * Back control for the photo-creation screen: a tap calls the activity's onBackPressed, the same
 * path as the system back button, without touching the ad counter.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation;

public final class MyPhotoCreationBackListener implements View.OnClickListener {
    public final Activity_MyPhotoCreation activity;

    public MyPhotoCreationBackListener(Activity_MyPhotoCreation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
