/*
 * Runs the confirmed delete for one saved story: it removes story_<fileName> from
 * adapter.RootDirectoryFacebook, then switches the row from its downloaded view back to the
 * download button.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.adapter.UserStoriesAdapter;

public final class DeleteStoryConfirmListener implements DialogInterface.OnClickListener {
  public final UserStoriesAdapter adapter;
  public final int position;
  public final UserStoriesAdapter.ViewHolder holder;

  public DeleteStoryConfirmListener(
      UserStoriesAdapter adapter, int position, UserStoriesAdapter.ViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    File f =
        new File(
            adapter.RootDirectoryFacebook,
            "story_" + adapter.storyItemModelList.get(position).getFileName());
    // A missing file is skipped, but the row is still reset to its not-downloaded look.
    if (f.exists()) f.delete();
    holder.ll_download_show.setVisibility(View.GONE);
    holder.tv_download.setVisibility(View.VISIBLE);
    // Redraws every row so the list reflects the removed file.
    adapter.notifyDataSetChanged();
  }
}
