/*
 * Opens the full viewer for the tapped photo. The chosen position is passed to the viewer through
 * a static field instead of the intent.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation.MyPhotosAdapter;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class PhotoOpenClickListener implements View.OnClickListener {
    public final MyPhotosAdapter adapter;
    public final int position;

    public PhotoOpenClickListener(MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.mActivity, Activity_MyPhotoShowing.class);
        // The static mCurrentposition must be set before startActivity. It holds only one value,
        // so the latest tap wins.
        Activity_MyPhotoCreation.mCurrentposition = position;
        adapter.mActivity.startActivity(intent);
    }
}
