package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_FilesView;

public final class ShareFileClickListener implements View.OnClickListener {
    public final Adapter_FilesView adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        Adapter_FilesView adapter = this.adapter;
        File file = this.file;
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths, and it runs before the extension check, so this happens for every file
        // type.
        Uri uri = FileProvider.getUriForFile(adapter.mContext, adapter.mContext.getApplicationContext().getPackageName() + ".provider", file);
        if (file.toString().endsWith(".jpg")) {
            Intent imageIntent = new Intent(Intent.ACTION_SEND);
            imageIntent.setType("image/*");
            imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                adapter.mContext.startActivity(Intent.createChooser(imageIntent, "Share Image using"));
                return;
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(adapter.mContext, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        } else if (!file.toString().endsWith(".mp4")) {
            // only images and videos are shared
        } else {
            Intent videoIntent = new Intent(Intent.ACTION_SEND);
            videoIntent.setType("video/*");
            videoIntent.putExtra(Intent.EXTRA_STREAM, uri);
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                adapter.mContext.startActivity(Intent.createChooser(videoIntent, "Share Video using"));
                return;
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(adapter.mContext, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public ShareFileClickListener(Adapter_FilesView adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
