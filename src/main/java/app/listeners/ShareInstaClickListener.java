/*
 * Share-button handler for one file in the adapter's mStrings list. The first block checks that
 * the list is not empty and that the file at the captured position exists, and returns otherwise.
 * The second block builds an ACTION_SEND intent with the file's MIME type and a FileProvider
 * content URI, then opens a chooser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ShareInstaClickListener implements View.OnClickListener {
  public final Adapter_Insta_Download adapter;
  public final int position;

  public ShareInstaClickListener(Adapter_Insta_Download adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {

    try {
      // An empty list returns silently, with no toast.
      if (adapter.mStrings.size() <= 0) {
        return;
      }

      File f = new File(adapter.mStrings.get(position));

      // A path whose file has been removed shows a toast and stops before any intent is built.
      if (!f.exists()) {

        Toast.makeText(adapter.mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        return;
      }
    } catch (IndexOutOfBoundsException e) {
      Toast.makeText(adapter.mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
      return;
    }
    try {
      // The MIME type comes from the path via Utils.getMimeType and decides which apps the chooser
      // offers.
      String ss = Utils.getMimeType(adapter.mStrings.get(position));
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType(ss);
      File image = new File(adapter.mStrings.get(position));
      // The authority is the package name plus ".provider"; getUriForFile throws when the file
      // lies outside that provider's configured paths.
      Uri photoURI =
          FileProvider.getUriForFile(
              adapter.mContext, adapter.mContext.getPackageName() + ".provider", image);
      intent.putExtra(Intent.EXTRA_STREAM, photoURI);
      adapter.mContext.startActivity(Intent.createChooser(intent, "Share via"));
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (IndexOutOfBoundsException ie) {
        Toast.makeText(adapter.mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        ie.printStackTrace();
      }
    }
  }
}
