/*
 * Runs the confirmed delete for one entry of the adapter's mStrings list. It removes the file,
 * tells the user with a snackbar, passes the path to the adapter's callBroadCast, and drops the
 * entry from the list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaDeleteConfirmListener implements DialogInterface.OnClickListener {
  public final Adapter_Insta_Download adapter;
  public final int position;
  public final View view;

  public InstaDeleteConfirmListener(Adapter_Insta_Download adapter, int position, View view) {
    this.adapter = adapter;
    this.position = position;
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    File delete = new File(adapter.mStrings.get(position));
    if (delete.exists()) {
      // Paths containing ".mp4", such as "a.mp4", get the video message; anything else, such as
      // "a.jpg", gets the photo message.
      if (adapter.mStrings.get(position).contains(".mp4")) {
        Snackbar.make(view, adapter.mContext.getString(R.string.video_delete), Snackbar.LENGTH_SHORT)
            .show();
      } else {
        Snackbar.make(view, adapter.mContext.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT)
            .show();
      }
      // Sets the shared Utils.isdata flag and then deletes; callBroadCast receives the path string
      // after the file is gone.
      Utils.isdata = true;
      delete.delete();
      adapter.callBroadCast(String.valueOf(delete));
    }
    // The entry is removed even when the file was already missing, keeping the list in step with
    // disk; notifyDataSetChanged then redraws every row.
    adapter.mStrings.remove(position);
    adapter.notifyDataSetChanged();
  }
}
