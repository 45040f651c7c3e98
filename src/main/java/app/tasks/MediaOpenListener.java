package app.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.AdapterPager;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;

/**
 * Opens the tapped page of AdapterPager: a video plays in Activity_VideoView, an audio file goes
 * to a player app through the FileProvider. Images have nothing to open.
 */
public final class MediaOpenListener implements View.OnClickListener {
    public final AdapterPager adapter;
    public final int position;

    public MediaOpenListener(AdapterPager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String path = adapter.stringArrayList.get(position);
        // Same tests as the play button in AdapterPager.
        if (path.contains("mp4")) {
            Intent intent = new Intent(adapter.context, Activity_VideoView.class);
            intent.putExtra("path", path);
            adapter.context.startActivity(intent);
        } else if (path.contains("mp3")) {
            try {
                Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "audio/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
