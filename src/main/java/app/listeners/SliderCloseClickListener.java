/*
 * Close-button handler that increments the shared Utils.ad_count counter and finishes the hosting
 * screen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Slider;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class SliderCloseClickListener implements View.OnClickListener {
  public final Adapter_Insta_Slider adapter;

  public SliderCloseClickListener(Adapter_Insta_Slider adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    // mContext must be an Activity, because it is cast before finish() is called.
    Utils.ad_count++;
    ((Activity) adapter.mContext).finish();
  }
}
