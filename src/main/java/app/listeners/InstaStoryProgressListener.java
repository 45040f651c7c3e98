/*
 * Download progress callback that writes a whole-number percentage into the adapter's progress
 * dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_StoriesList;

public final class InstaStoryProgressListener implements OnProgressListener {
  public final Adapter_StoriesList adapter;

  public InstaStoryProgressListener(Adapter_StoriesList adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onProgress(Progress progress) {
    // Integer division truncates: 1,500 of 4,000 bytes gives 150000 / 4000 = 37%.
    long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
    ProgressDialog mProgressDialog = adapter.mProgressDialog;
    // The dialog may be absent, so the message is set only when it exists.
    if (mProgressDialog != null) {
      mProgressDialog.setMessage("Downloading..." + progressPercent + "%");
    }
  }
}
