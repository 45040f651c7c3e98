/*
 * Share-button handler for one status item: it derives the MIME type from the model's path via
 * Utils.getMimeType and passes both the type and the path to the adapter's ShareDatas.
 */
package app.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.model.Model_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class WhatsappStatusShareListener implements View.OnClickListener {
  public final Adapter_WhatsappStatus adapter;
  public final Model_WhatsappStatus model;

  public WhatsappStatusShareListener(Adapter_WhatsappStatus adapter, Model_WhatsappStatus model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public final void onClick(View view) {
    adapter.ShareDatas(Utils.getMimeType(model.getPath()), model.getPath());
  }
}
