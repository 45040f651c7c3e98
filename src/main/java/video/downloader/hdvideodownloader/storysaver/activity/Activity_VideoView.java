/*
 * Plays the video whose path arrives in the "path" intent extra, shows its file name and offers a
 * download button. The button is hidden for paths under the app's own folder or the messenger
 * media folder. downloaddate fetches a file through PRDownloader, showing a non-cancelable dialog
 * that shows the percentage and is dismissed on completion or error. Playback is released on
 * pause, and back is first offered to the player.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.app.ProgressDialog;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import app.handlers.DownloadCancelListener;
import app.handlers.DownloadPauseListener;
import app.handlers.VideoDownloadClickListener;
import app.handlers.VideoResumeListener;
import app.handlers.VideoViewBackClickListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_VideoView extends AppCompatActivity {

    /**
     * Replaced in init by the intent extra, which may be null.
     */
    public String path = "";
    private ProgressDialog progressDialog;
    public FloatingActionButton download;

    /**
     * Each call makes a new dialog and overwrites the field. Being non-cancelable, it stays up
     * until the completion or error callback dismisses it.
     */
    public void downloaddate(String videoUrl, String dirPath, String fileName) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading...");
        this.progressDialog.setCancelable(false);
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        PRDownloader.download(videoUrl, dirPath, fileName).build().setOnStartOrResumeListener(VideoResumeListener.INSTANCE).setOnPauseListener(DownloadPauseListener.instance).setOnCancelListener(new DownloadCancelListener(this)).setOnProgressListener(progress -> {
            // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000 bytes
            // gives 250,000,000 / 10,000,000 = 25.
            long percent = (progress.currentBytes * 100) / progress.totalBytes;
            // A local copy is read because the finish callbacks set the field to null; progress
            // arriving after that skips the update.
            ProgressDialog currentDialog = this.progressDialog;
            if (currentDialog != null) {
                currentDialog.setMessage("Downloading..." + percent + "%");
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Dismissal errors are ignored, and the finally block always clears the field so
                // no later callback touches this dialog.
                try {
                    if (Activity_VideoView.this.progressDialog != null && Activity_VideoView.this.progressDialog.isShowing()) {
                        Activity_VideoView.this.progressDialog.dismiss();
                    }
                } catch (Exception ex) {

                } finally {
                    Activity_VideoView.this.progressDialog = null;
                }
                Toast.makeText(Activity_VideoView.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(com.downloader.Error error) {
                try {
                    if (Activity_VideoView.this.progressDialog != null && Activity_VideoView.this.progressDialog.isShowing()) {
                        Activity_VideoView.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {

                } finally {
                    Activity_VideoView.this.progressDialog = null;
                }
                Toast.makeText(Activity_VideoView.this, "Download Failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void init() {
        findViewById(R.id.backfb).setOnClickListener(new VideoViewBackClickListener(this));
        this.download = (FloatingActionButton) findViewById(R.id.download);
        try {
            // A missing extra makes path null, and new File(null) throws. Everything else in the try
            // is then skipped.
            this.path = getIntent().getStringExtra("path");
            ((TextView) findViewById(R.id.name)).setText(new File(this.path).getName());
            // Files already saved by this app or by WhatsApp need no download button
            if (this.path.contains("Videos Downloader/") || this.path.contains("WhatsApp/Media")) {
                this.download.setVisibility(View.GONE);
            } else {
                this.download.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.path)) {
                JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
                jCVideoPlayerStandard.setUp(this.path, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                // The thumbnail is decoded from the path on the UI thread before playback starts.
                jCVideoPlayerStandard.thumbImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.path, MediaStore.Images.Thumbnails.MINI_KIND));
                jCVideoPlayerStandard.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached outside the try, so the button still works when path handling has thrown.
        this.download.setOnClickListener(new VideoDownloadClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress returns true when the player handled back itself, for example by
        // leaving full screen; only otherwise does the screen close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.videoview);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every player whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
