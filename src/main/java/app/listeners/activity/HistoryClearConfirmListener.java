/*
 * Runs when the clear-history confirmation is accepted: closes the dialog, deletes every row
 * through the activity's userDao, then reloads the list.
 */
package app.listeners.activity;

import android.content.DialogInterface;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;

public final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    public final Activity_History activity;
    public HistoryClearConfirmListener(Activity_History activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.cancel();
        activity.app.userDao().deleteAll();
        // Called after deleteAll so the list is rebuilt from the store once the delete has run.
        activity.loadPreviousSearches();
    }
}
