/*
 * Moves from Activity_Home_Tag to Activity_SubCategory for one category when run. The category
 * string is passed as the "category" extra, and the static Utils.ad_count counter is incremented
 * first.
 */
package app.listener.hashtag;

import android.content.Intent;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Home_Tag;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_SubCategory;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class OpenSubCategoryRunnable implements Runnable {
    public final  String category;
    public final Activity_Home_Tag activity;

    @Override
    public final  void run() {
        Activity_Home_Tag homeActivity = activity;
         String selectedCategory = category;
        Objects.requireNonNull(homeActivity);
        // The counter rises on every run, before the activity start, even if starting the activity
        // then fails.
        Utils.ad_count++;
         Intent intent = new Intent(homeActivity, Activity_SubCategory.class);
        // A null category is stored as it is, since putExtra accepts a null string.
        intent.putExtra("category", selectedCategory);
        homeActivity.startActivity(intent);
    }

    public OpenSubCategoryRunnable(Activity_Home_Tag homeActivity, String category) {
       activity = homeActivity;
       this.category = category;
    }
}
