/*
 * Download progress callback that shows the truncated whole-number percentage in the adapter's
 * progress dialog.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import video.downloader.hdvideodownloader.storysaver.adapter.UserStoriesAdapter;

public final class StoryDownloadProgressListener implements OnProgressListener {
  public final UserStoriesAdapter adapter;

  public StoryDownloadProgressListener(UserStoriesAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onProgress(Progress progress) {
    // For example, 250 of 1,000 bytes gives 25000 / 1000 = 25%.
    long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
    // progressDialog is used without a null check, so it must already exist when progress arrives.
    adapter.progressDialog.setMessage("Downloading..." + progressPercent + "%");
  }
}
