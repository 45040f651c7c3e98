/*
 * Share-button handler for a saved story. It builds the file story_<fileName> in
 * adapter.RootDirectoryFacebook, wraps it in a FileProvider content URI, and sends it through a
 * share chooser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.adapter.UserStoriesAdapter;

public final class StoryShareClickListener implements View.OnClickListener {
  public final UserStoriesAdapter adapter;
  public final int position;

  public StoryShareClickListener(UserStoriesAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    try {
      File f =
          new File(adapter.RootDirectoryFacebook, "story_" + adapter.storyItemModelList.get(position).getFileName());
      // The adapter derives the MIME type from the story's path string, and that type sets which
      // apps the chooser lists.
      String ss = adapter.getMimeType(adapter.RootDirectoryFacebook + "story_" + adapter.storyItemModelList.get(position).getFileName());
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType(ss);
      // The authority is the package name plus ".provider", the same one used for the other shares
      // in this package.
      Uri photoURI =
          FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", f);
      intent.putExtra(Intent.EXTRA_STREAM, photoURI);
      adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
    } catch (Exception e) {
      // Any failure, such as an out-of-range position or a file outside the provider paths, is
      // only logged, so the click has no visible effect.
      e.printStackTrace();
    }
  }
}
