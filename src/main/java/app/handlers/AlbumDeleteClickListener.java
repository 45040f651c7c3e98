/*
 * Handles a tap on an album's delete control by asking for confirmation first. The dialog passes
 * the same adapter and row position to AlbumDeleteConfirmListener for yes and to
 * AlbumCancelListener for no, and nothing is removed until yes is pressed.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation.MyAlbumAdapter;

public final class AlbumDeleteClickListener implements View.OnClickListener {
    public final MyAlbumAdapter adapter;
    public final int position;

    public AlbumDeleteClickListener(MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // With an empty list no dialog appears, so the confirm step never runs with nothing to
            // remove.
            if (adapter.list.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                builder.setMessage("Are you sure want to delete this album?");
                builder.setPositiveButton("Yes", new AlbumDeleteConfirmListener(adapter, position));
                builder.setNegativeButton("No", new AlbumCancelListener(adapter));
                // The dialog cannot be closed with back or an outside tap, so only one of the two
                // buttons ends it.
                builder.setCancelable(false);
                if (!adapter.creationActivity.isFinishing()) {
                    builder.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
