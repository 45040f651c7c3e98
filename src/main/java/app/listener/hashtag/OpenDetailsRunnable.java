/*
 * Opens Activity_Details for one subcategory when run. It reads the model at the stored position
 * from the activity's subCategoryModels and passes that model's name and hashtags as the extras
 * "tag_name" and "tag_name_detail".
 */
package app.listener.hashtag;

import android.content.Intent;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Details;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_SubCategory;

public final class OpenDetailsRunnable implements Runnable {
    public final int position;
    public final Activity_SubCategory activity;

    @Override
    public final  void run() {
        Activity_SubCategory subCategoryActivity = activity;
         int index = position;
        Objects.requireNonNull(subCategoryActivity);
        Intent intent = new Intent(subCategoryActivity, Activity_Details.class);
        // The list is read when run executes, not when the runnable is built, so the position must
        // still be in range then or get throws IndexOutOfBoundsException.
        intent.putExtra("tag_name", subCategoryActivity.subCategoryModels.get(index).getName());
        intent.putExtra("tag_name_detail", subCategoryActivity.subCategoryModels.get(index).getHashtags());
        subCategoryActivity.startActivity(intent);
    }

    public OpenDetailsRunnable(Activity_SubCategory subCategoryActivity, int position) {
        activity = subCategoryActivity;
        this.position = position;
    }
}
