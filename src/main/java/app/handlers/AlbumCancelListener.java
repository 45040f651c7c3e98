/*
 * Closes the album delete confirmation when its negative button is pressed. The dialog is
 * dismissed only while the creation screen is not finishing, so a closing screen is not touched.
 */
package app.handlers;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation.MyAlbumAdapter;

public final class AlbumCancelListener implements DialogInterface.OnClickListener {
    public final MyAlbumAdapter adapter;

    public AlbumCancelListener(MyAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!adapter.creationActivity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
