/*
 * Close control inside the slider adapter's pages. It counts the tap in Utils.ad_count, then
 * finishes the activity reached through the adapter's context, which must be an Activity for the
 * cast to work.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_FBSlider;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class SliderCloseClickListener implements View.OnClickListener {
    public final Activity_FBSlider.SliderAdapterExample adapter;

    public SliderCloseClickListener(Activity_FBSlider.SliderAdapterExample adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Utils.ad_count++;
        ((Activity) adapter.context).finish();
    }
}
