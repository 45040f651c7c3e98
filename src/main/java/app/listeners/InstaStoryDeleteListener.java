/*
 * Confirm-button handler that deletes one saved story file from Utils.RootDirectoryInsta and
 * switches its row back to the download state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_StoriesList;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Item;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaStoryDeleteListener implements DialogInterface.OnClickListener {
  public final Adapter_StoriesList adapter;
  public final Model_Item item;
  public final Adapter_StoriesList.ViewHolder holder;

  public InstaStoryDeleteListener(
      Adapter_StoriesList adapter, Model_Item item, Adapter_StoriesList.ViewHolder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    File f;
    // Media type 2 maps to a video file and any other type to an image: an item with id 42 and
    // type 2 becomes story_42.mp4, and with type 1 becomes story_42.png.
    if (item.getMedia_type() == 2) {
      f = new File(Utils.RootDirectoryInsta, "story_" + item.getId() + ".mp4");
    } else {
      f = new File(Utils.RootDirectoryInsta, "story_" + item.getId() + ".png");
    }
    // A missing file is simply skipped.
    if (f.exists()) f.delete();
    // Hides download_show and shows btn_download whether or not a file was found, then redraws the
    // list.
    holder.download_show.setVisibility(View.GONE);
    holder.btn_download.setVisibility(View.VISIBLE);
    adapter.notifyDataSetChanged();
  }
}
