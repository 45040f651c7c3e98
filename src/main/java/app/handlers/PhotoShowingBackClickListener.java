/*
 * Back button handler for the photo viewer that only delegates to the activity's back navigation.
 * Unlike the other back handlers here, it leaves Utils.ad_count unchanged.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class PhotoShowingBackClickListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public PhotoShowingBackClickListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
