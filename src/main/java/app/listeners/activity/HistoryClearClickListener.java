/*
 * Asks for confirmation before the history in Activity_History is cleared. A tap builds a
 * two-button alert whose OK hands off to HistoryClearConfirmListener, which does the delete, and
 * whose Cancel uses the shared CancelDialogListener.
 */
package app.listeners.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;

public final class HistoryClearClickListener implements View.OnClickListener {
    public final Activity_History activity;
    public HistoryClearClickListener(Activity_History activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.strAreSure));
        builder.setMessage(activity.getString(R.string.strClear));
        // Not cancelable, so back or an outside tap cannot close it; the user must pick one of the
        // two buttons.
        builder.setCancelable(false).setPositiveButton(activity.getString(R.string.strOK), new HistoryClearConfirmListener(activity));
        builder.setNegativeButton(activity.getString(R.string.strCancel), CancelDialogListener.INSTANCE);
        builder.create().show();
    }
}
