/*
 * Delete-button handler for one downloaded file in the adapter's mStrings list. It first checks
 * that the file is still on disk, then asks the user to confirm before InstaDeleteConfirmListener
 * removes it. The path is read with the position captured at bind time, so an index that is out of
 * range after the list shrinks lands in the catch and shows a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;

public final class InstaDeleteClickListener implements View.OnClickListener {
  public final Adapter_Insta_Download adapter;
  public final int position;

  public InstaDeleteClickListener(Adapter_Insta_Download adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {

    try {
      // Nothing to delete when the list is empty, so the click returns silently.
      if (adapter.mStrings.size() <= 0) {
        return;
      }

      File f = new File(adapter.mStrings.get(position));

      // When the file is missing, no dialog opens and only an error toast appears.
      if (f.exists()) {

        AlertDialog.Builder alert_Dialog = new AlertDialog.Builder(adapter.mContext);
        alert_Dialog.setMessage(R.string.collage_lib_delete_message);
        // The clicked view is passed on so the confirm step can anchor its snackbar to it.
        alert_Dialog.setPositiveButton(R.string.yes, new InstaDeleteConfirmListener(adapter, position, view));
        alert_Dialog.setNegativeButton(R.string.no, DismissClickListener.instance);
        alert_Dialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user must pick yes or no.
        alert_Dialog.show();

      } else {
        Toast.makeText(adapter.mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
      }
    } catch (IndexOutOfBoundsException e) {
      Toast.makeText(adapter.mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }
}
