/*
 * Opens Activity_PhotoSelection from Activity_ZenvoLio with startActivityForResult and request
 * code 2020. The framework delivers the outcome to Activity_ZenvoLio's onActivityResult under that
 * same request code.
 */
package app.zenvolio.listeners;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_PhotoSelection;

public final class ZenvoLioPhotoClickListener implements View.OnClickListener {
    public final Activity_ZenvoLio activity;

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, Activity_PhotoSelection.class), 2020);
    }

    public ZenvoLioPhotoClickListener(Activity_ZenvoLio activity) {
        this.activity = activity;
    }
}
