package app.handlers;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation.MyAlbumAdapter;

public final class AlbumCancelListener implements DialogInterface.OnClickListener {
    public final MyAlbumAdapter adapter;

    public AlbumCancelListener(MyAlbumAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyAlbumAdapter adapter2 = this.adapter;
        // The dismiss is skipped once the creation activity is finishing.
        if (!adapter2.creationActivity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
