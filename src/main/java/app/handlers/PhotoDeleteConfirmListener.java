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

    public PhotoDeleteConfirmListener(MyPhotosAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyPhotosAdapter adapter2 = this.adapter;
        int position2 = this.position;
        try {
            // An empty list does nothing; an out-of-range position throws and is only logged.
            if (adapter2.stringArrayList1.size() > 0) {
                File imgFile = new File(adapter2.stringArrayList1.get(position2));
                if (imgFile.exists()) {
                    // A file the system refuses to delete keeps its entry, and no message is shown.
                    if (!imgFile.delete()) {
                        return;
                    }
                    // Any path containing ".mp4" gets the video message; every other path gets the
                    // photo message.
                    if (adapter2.stringArrayList1.get(position2).contains(".mp4")) {
                        Snackbar.make(adapter2.photoActivity.findViewById(android.R.id.content), adapter2.mActivity.getString(R.string.video_delete), Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(adapter2.photoActivity.findViewById(android.R.id.content), adapter2.mActivity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
                    }
                    // callBroadCast gets the path of the file just deleted.
                    adapter2.callBroadCast(String.valueOf(imgFile));
                }
                // The entry leaves the list even when the file was already gone, so list and disk
                // stay in step.
                Utils.isdata = true;
                adapter2.stringArrayList1.remove(position2);
                adapter2.notifyDataSetChanged();
                // The empty-state view shows once the last item is removed.
                if (adapter2.stringArrayList1.size() == 0) {
                    adapter2.photoActivity.mNo_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
