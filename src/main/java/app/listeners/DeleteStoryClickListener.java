/*
 * Delete-button handler for a saved story row that asks for confirmation before anything is
 * removed. Yes hands the adapter, position and view holder to DeleteStoryConfirmListener, which
 * deletes the file and resets the row; No only closes the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.UserStoriesAdapter;

public final class DeleteStoryClickListener implements View.OnClickListener {
  public final UserStoriesAdapter adapter;
  public final int position;
  public final UserStoriesAdapter.ViewHolder holder;

  public DeleteStoryClickListener(
      UserStoriesAdapter adapter, int position, UserStoriesAdapter.ViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
      builder.setMessage(R.string.collage_lib_delete_message);
      builder.setPositiveButton(R.string.yes, new DeleteStoryConfirmListener(adapter, position, holder));
      builder.setNegativeButton(R.string.no, CancelDialogListener.instance);
      // The back key and taps outside cannot dismiss the dialog, so only the two buttons close it.
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      // A failure while building or showing the dialog is only logged.
      e.printStackTrace();
    }
  }
}
