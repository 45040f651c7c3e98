/*
 * Shows the image from the "path" intent extra with Glide, with share, repost and download actions
 * wired to handlers. When the "check" extra equals "insta", share and repost are hidden. The
 * download button is hidden for paths under the app's own folder or the messenger media folder.
 * downloaddate saves the image through PRDownloader, shows the percentage in a dialog, and hides
 * the download button once the download completes.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import app.handlers.ImageDownloadCancelListener;
import app.handlers.ImageDownloadPauseListener;
import app.handlers.DownloadResumeListener;
import app.handlers.ImageDownloadClickListener;
import app.handlers.ImageRepostClickListener;
import app.handlers.ShareImageListener;
import app.handlers.ViewImageAdBackListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_View_Image extends AppCompatActivity {

    public LinearLayout mRepost;
    public LinearLayout mShareimg;
    public String mImgpah = "";
    public ImageView download_img;
    private ProgressDialog progressDialog;

    private void init() {
        this.mShareimg = (LinearLayout) findViewById(R.id.shareimg);
        this.mRepost = (LinearLayout) findViewById(R.id.repost);
        this.download_img = (ImageView) findViewById(R.id.download_img);
        // A null extra makes the contains calls below throw; the try catches it and the layout's
        // default visibility stays.
        this.mImgpah = getIntent().getStringExtra("path");

        try {
            // A missing "check" extra throws here, which also skips the download-button check that
            // follows in the same try.
            if (getIntent().getStringExtra("check").equals("insta")) {
                this.mRepost.setVisibility(View.GONE);
                this.mShareimg.setVisibility(View.GONE);
            } else {
                this.mShareimg.setVisibility(View.VISIBLE);
                this.mRepost.setVisibility(View.VISIBLE);
            }
            // Files already saved by this app or by WhatsApp need no download button
            if (this.mImgpah.contains("Videos Downloader/") || this.mImgpah.contains("WhatsApp/Media")) {
                this.download_img.setVisibility(View.GONE);
            } else {
                this.download_img.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the image loads and every listener is bound whatever happened above.
        Glide.with(this).load(this.mImgpah).into((ImageView) findViewById(R.id.img));
        findViewById(R.id.back).setOnClickListener(new ViewImageAdBackListener(this));
        this.mShareimg.setOnClickListener(new ShareImageListener(this));
        this.mRepost.setOnClickListener(new ImageRepostClickListener(this));
        this.download_img.setOnClickListener(new ImageDownloadClickListener(this));
    }

    /**
     * The dialog is shown before the download starts, and the field is reused by the progress and
     * completion callbacks.
     */
    public void downloaddate(String imgurl, String dirPath, String fileName) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        PRDownloader.download(imgurl, dirPath, fileName).build().setOnStartOrResumeListener(DownloadResumeListener.instance).setOnPauseListener(ImageDownloadPauseListener.instance).setOnCancelListener(new ImageDownloadCancelListener(this)).setOnProgressListener(progress -> {
            // Example: 300,000 of 1,200,000 bytes gives 30,000,000 / 1,200,000 = 25 percent.
            long percent = (progress.currentBytes * 100) / progress.totalBytes;
            Activity_View_Image.this.progressDialog.setMessage("Downloading..." + percent + "%");
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Dismissal errors are ignored; the finally block always clears the field.
                try {
                    if (Activity_View_Image.this.progressDialog != null && Activity_View_Image.this.progressDialog.isShowing()) {
                        Activity_View_Image.this.progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                } finally {
                    Activity_View_Image.this.progressDialog = null;
                }
                // Once the file is saved there is nothing left to download, so the button is
                // hidden; on error it stays visible for another try.
                Activity_View_Image.this.download_img.setVisibility(View.GONE);
                Toast.makeText(Activity_View_Image.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(com.downloader.Error error) {
                try {
                    if (Activity_View_Image.this.progressDialog != null && Activity_View_Image.this.progressDialog.isShowing()) {
                        Activity_View_Image.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                } finally {
                    Activity_View_Image.this.progressDialog = null;
                }
                Toast.makeText(Activity_View_Image.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.view_image_activity);
        init();
    }
}
