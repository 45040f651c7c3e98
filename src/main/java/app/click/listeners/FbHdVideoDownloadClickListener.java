/*
 * On click, downloads a Facebook video into the local Facebook folder unless a file with that name
 * is already there, and then closes the dialog that offered the choice.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FbHdVideoDownloadClickListener implements View.OnClickListener {
    /**
     * Appended directly to Utils.RootDirectoryFacebook to form the target path, so any separator
     * must already be part of one of the two strings.
     */
    public final String fileName;
    public final Dialog dialog;
    public final String url;
    public final Fragment_Facebook fragment;

    public FbHdVideoDownloadClickListener(Fragment_Facebook fragment_facebook, String fileName, String url, Dialog dialog) {
        this.fragment = fragment_facebook;
        this.fileName = fileName;
        this.url = url;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Facebook fragment_facebook = this.fragment;
        Objects.requireNonNull(fragment_facebook);
        File file = new File(new StringBuilder().append(Utils.RootDirectoryFacebook).append(fileName).toString());
        // A missing file starts Download_IAV with this url, name and the type label "Video"; an
        // existing file skips the download.
        if (!file.exists()) {
            fragment_facebook.Download_IAV(url, fileName, "Video");
        } else if (!Utils.checkfb) {
            Utils.checkfb = true;
            Toast.makeText(fragment_facebook.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
        // Runs on every branch, so the dialog closes whether a download started, a toast showed,
        // or nothing happened.
        dialog.dismiss();
    }
}
