/*
 * Finishes the Activity_SubCategory it was built with when the view is clicked, closing that
 * screen and returning to whatever activity lies beneath it on the back stack.
 */
package app.listener.hashtag;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_SubCategory;

public final class CloseClickListener implements View.OnClickListener {
    public final Activity_SubCategory subCategoryActivity;

    @Override
    public final void onClick(View view) {
        subCategoryActivity.finish();
    }

    public CloseClickListener(Activity_SubCategory subCategoryActivity) {
        this.subCategoryActivity = subCategoryActivity;
    }
}
