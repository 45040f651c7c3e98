package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;

/**
 * Clears the fragment's mNoInternetShown flag whenever the dialog closes, whatever closed it.
 */
public final class InstagramDismissListener implements DialogInterface.OnDismissListener {
    public final Fragment_Instagram fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.mNoInternetShown = false;
    }

    public InstagramDismissListener(Fragment_Instagram fragment) {
        this.fragment = fragment;
    }
}
