package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation.MyAlbumAdapter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyAlbumAdapter adapter;
    public final int position;

    public AlbumDeleteConfirmListener(MyAlbumAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyAlbumAdapter adapter2 = this.adapter;
        int outer = this.position;
        File file_list = new File(adapter2.list.get(outer).getFolderPath());
        if (file_list.exists()) {
            // Deletes the folder's direct child files; the folder itself is not removed.
            for (String child : file_list.list()) {
                new File(file_list, child).delete();
            }
        }
        // The entry is dropped and isdata set even when the folder no longer exists.
        Utils.isdata = true;
        adapter2.list.remove(outer);
        adapter2.notifyDataSetChanged();
        // The empty state shows once the last album is gone.
        if (adapter2.list.size() == 0) {
            adapter2.creationActivity.ll_no_data.setVisibility(View.VISIBLE);
        }
        Snackbar.make(adapter2.creationActivity.findViewById(android.R.id.content), adapter2.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
    }
}
