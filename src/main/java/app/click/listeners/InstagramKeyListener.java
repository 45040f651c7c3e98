/*
 * Key listener for a dialog in the Instagram fragment. The back key tears down the fragment's
 * no-internet dialog and clears its mNoInternetShown flag. The event is then reported as handled,
 * so the dialog's default back action does not run, while other keys return false and pass
 * through.
 */
package app.click.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;

public final class InstagramKeyListener implements DialogInterface.OnKeyListener {
    public final Fragment_Instagram fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Fragment_Instagram fragment = this.fragment;
        Objects.requireNonNull(fragment);
        boolean handled = false;
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Cleanup is skipped while the activity is finishing; requireActivity throwing on
                // a detached fragment lands in the outer catch.
                if (!fragment.requireActivity().isFinishing()) {
                    try {
                        Dialog noInternetDialog = fragment.nointernetDialog;
                        if (noInternetDialog != null && noInternetDialog.isShowing()) {
                            fragment.nointernetDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // The finally block drops the reference even when dismiss throws, so later
                        // checks of nointernetDialog see null.
                        fragment.nointernetDialog = null;
                    }
                    fragment.mNoInternetShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set whether cleanup ran, was skipped or failed, so back is consumed in every case.
            handled = true;
        }
        return handled;
    }

    public InstagramKeyListener(Fragment_Instagram fragment) {
        this.fragment = fragment;
    }
}
