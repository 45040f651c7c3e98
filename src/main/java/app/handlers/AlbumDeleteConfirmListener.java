/*
 * Carries out a confirmed album delete. It deletes the entries inside the album's folder, removes
 * the row from the adapter's list, refreshes the list, shows the empty state when no album is left
 * and reports the deletion in a snackbar.
 */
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

    public AlbumDeleteConfirmListener(MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file_list = new File(adapter.list.get(position).getFolderPath());
        if (file_list.exists()) {
            // Each name the folder lists is deleted with its own File.delete call, and the result
            // of that call is not checked.
            for (String child : file_list.list()) {
                new File(file_list, child).delete();
            }
        }
        Utils.isdata = true;
        // position was fixed when the row's listener was built, and removing that entry shifts
        // later ones down. With three albums and position 1, the album at index 2 moves to index
        // 1.
        adapter.list.remove(position);
        adapter.notifyDataSetChanged();
        // The empty state shows once the last album is gone.
        if (adapter.list.size() == 0) {
            adapter.creationActivity.ll_no_data.setVisibility(View.VISIBLE);
        }
        Snackbar.make(adapter.creationActivity.findViewById(android.R.id.content), adapter.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
    }
}
