/*
 * Download-library cancel callback that tells the user about the cancel with a short "Download
 * Failed" toast, using the Facebook fragment's stored context.
 */
package app.click.listeners;

import android.widget.Toast;

import com.downloader.OnCancelListener;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class DownloadCancelListener implements OnCancelListener {
    public final Fragment_Facebook fragment;

    public DownloadCancelListener(Fragment_Facebook fragment_facebook) {
        this.fragment = fragment_facebook;
    }

    @Override // com.downloader.OnCancelListener
    public final void onCancel() {
        // A cancel produces the same message text as a failed download.
        Toast.makeText(this.fragment.mContext, "Download Failed", Toast.LENGTH_SHORT).show();
    }
}
