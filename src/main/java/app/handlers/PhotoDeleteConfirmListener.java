/*
 * Deletes a confirmed photo or video. It removes the file, shows a message that depends on the
 * kind of file, passes the path to the adapter's callBroadCast, then drops the row and shows the
 * empty state when the list becomes empty.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation.MyPhotosAdapter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyPhotosAdapter adapter;
    public final int position;

    public PhotoDeleteConfirmListener(MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // An empty list skips everything, so no index is looked up.
            if (adapter.stringArrayList1.size() > 0) {
                File imgFile = new File(adapter.stringArrayList1.get(position));
                if (imgFile.exists()) {
                    // A file the system refuses to delete keeps its entry, and no message is shown.
                    if (!imgFile.delete()) {
                        return;
                    }
                    // The message is chosen by whether ".mp4" appears anywhere in the path.
                    // "clip.mp4" gets video_delete, and "pic.jpg" gets photo_delete.
                    if (adapter.stringArrayList1.get(position).contains(".mp4")) {
                        Snackbar.make(adapter.photoActivity.findViewById(android.R.id.content), adapter.mActivity.getString(R.string.video_delete), Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(adapter.photoActivity.findViewById(android.R.id.content), adapter.mActivity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
                    }
                    adapter.callBroadCast(String.valueOf(imgFile));
                }
                // A file that no longer exists still has its entry removed here, but with no
                // message and no broadcast.
                Utils.isdata = true;
                // Removing the entry shifts later rows down by one, so listeners built with older
                // positions refer to the next item until the list is rebound.
                adapter.stringArrayList1.remove(position);
                adapter.notifyDataSetChanged();
                if (adapter.stringArrayList1.size() == 0) {
                    adapter.photoActivity.mNo_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
