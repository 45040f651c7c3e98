package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation.MyPhotosAdapter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class PhotoShareClickListener implements View.OnClickListener {
    public final MyPhotosAdapter adapter;
    public final int position;

    public PhotoShareClickListener(MyPhotosAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        MyPhotosAdapter adapter2 = this.adapter;
        int position2 = this.position;
        try {
            // An empty list shares nothing; an out-of-range position throws and is only logged by
            // the outer catch.
            if (adapter2.stringArrayList1.size() > 0) {
                // The authority is the package name plus ".provider" and must match the app's
                // FileProvider declaration.
                Uri bmpUri = FileProvider.getUriForFile(adapter2.photoActivity, new StringBuilder().append(adapter2.mActivity.getPackageName()).append(".provider").toString(), new File(adapter2.stringArrayList1.get(position2)));
                try {
                    // The MIME type is taken from the file path.
                    String mimeType = Utils.getMimeType(adapter2.stringArrayList1.get(position2));
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType(mimeType);
                    shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
                    adapter2.photoActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
