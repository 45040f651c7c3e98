/*
 * Click handler for one story tile that hands its story id to the adapter's fbStoryClick callback;
 * the model is captured at bind time, so each listener always reports the same id.
 */
package app.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.FbStoryModel;
import video.downloader.hdvideodownloader.storysaver.adapter.StoryAdapter;

public final class StoryClickListener implements View.OnClickListener {
  public final StoryAdapter adapter;
  public final FbStoryModel story;

  public StoryClickListener(StoryAdapter adapter, FbStoryModel story) {
    this.adapter = adapter;
    this.story = story;
  }

  @Override
  public final void onClick(View view) {
    adapter.fbStoryClick.StoryClick(story.getStoryId());
  }
}
