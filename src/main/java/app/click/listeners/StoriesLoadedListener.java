/*
 * Callback from StoryHandeler that runs when story data finishes loading; it copies the saved
 * stories from the fragment's preferences into the fragment's list and its adapter.
 */
package app.click.listeners;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.StoryHandeler;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class StoriesLoadedListener implements StoryHandeler.OnStoryAllData {
    public final Fragment_Facebook fragment;

    public StoriesLoadedListener(Fragment_Facebook fragment_facebook) {
        this.fragment = fragment_facebook;
    }

    @Override // video.downloader.hdvideodownloader.storysaver.StoryHandeler.OnStoryAllData
    public final void OnDataGetComplete() {
        Fragment_Facebook fragment_facebook = this.fragment;
        // A null or empty saved list leaves the current list and adapter untouched, so the stories
        // already loaded stay in place.
        if (fragment_facebook.pref.getSavedStories() != null && fragment_facebook.pref.getSavedStories().size() > 0) {
            List savedStories = fragment_facebook.pref.getSavedStories();
            // The field and the adapter get the same list reference, read once into savedStories.
            fragment_facebook.StoryUsersList = savedStories;
            fragment_facebook.storyAdapter.setList(savedStories);
        }
    }
}
