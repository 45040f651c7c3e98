/*
 * Click handler for one item of the creations pager, which picks an action from the item's path.
 * Paths containing "mp4" go to the adapter's videoClick callback. Paths containing ".mp3" open in
 * an audio viewer through a FileProvider content URI with read permission granted. Any other path
 * is ignored.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.adapter.Creation_Pager_Adapter;

public final class CreationItemClickListener implements View.OnClickListener {
  public final Creation_Pager_Adapter adapter;
  public final int position;

  public CreationItemClickListener(Creation_Pager_Adapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The "mp4" test runs first, so a path such as "clip.mp4" never reaches the audio branch.
    if (adapter.allImages.get(position).contains("mp4")) {
      if (adapter.allImages.size() != 0) {
        adapter.videoClick.onItemClick(adapter.allImages.get(position));
      }
    } else if (adapter.allImages.get(position).contains(".mp3")) {
      try {
        if (adapter.allImages.size() > 0) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          File image = new File(adapter.allImages.get(position));
          // The authority is the package name plus ".provider"; getUriForFile throws when the file
          // lies outside that provider's configured paths, and the catch below then only logs it.
          Uri photoURI =
              FileProvider.getUriForFile(
                  adapter.context,
                  adapter.context.getPackageName() + ".provider",
                  image);
          intent.setDataAndType(photoURI, "audio/*");
          // The receiving app opens the content URI rather than the file path, so it needs this
          // read grant.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          adapter.context.startActivity(intent);
        }
      } catch (Exception e) {
        // Failures, such as no installed app being able to view audio, are only logged and the
        // click has no visible effect.
        e.printStackTrace();
      }
    }
  }
}
