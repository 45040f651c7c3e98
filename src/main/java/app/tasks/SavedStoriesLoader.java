package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.FbStoryModel;
import video.downloader.hdvideodownloader.storysaver.StoryHandeler;

/**
 * StoryHandeler.getStories(false): takes the tray saved by the last server fetch instead of asking
 * the server, and tells the handler's listener on the main thread.
 */
public final class SavedStoriesLoader implements Runnable {
    public final StoryHandeler handler;

    public SavedStoriesLoader(StoryHandeler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        List<FbStoryModel> saved = handler.pref.getSavedStories();
        if (saved != null) {
            handler.storyModels = saved;
        }
        if (handler.onStoryAllData != null) {
            new Handler(Looper.getMainLooper()).post(handler.onStoryAllData::OnDataGetComplete);
        }
    }
}
