/*
 * Shares a listed photo or video through a chooser. It builds a content URI for the file with
 * FileProvider and sends it as the stream of a SEND intent, using a MIME type worked out from the
 * path.
 */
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

    public PhotoShareClickListener(MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // An empty list skips sharing, so get(position) is never called on it.
            if (adapter.stringArrayList1.size() > 0) {
                // The authority is the package name plus ".provider", for example
                // com.example.app.provider. If getUriForFile throws, the outer catch prints it and
                // nothing is shared.
                Uri bmpUri = FileProvider.getUriForFile(adapter.photoActivity, adapter.mActivity.getPackageName() + ".provider", new File(adapter.stringArrayList1.get(position)));
                try {
                    // Utils.getMimeType derives the type from the file path, and that type becomes
                    // the intent type, which limits the apps offered in the chooser.
                    String mimeType = Utils.getMimeType(adapter.stringArrayList1.get(position));
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType(mimeType);
                    shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
                    adapter.photoActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
