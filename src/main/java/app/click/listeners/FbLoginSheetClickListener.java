/*
 * On click, closes the bottom sheet and opens the login screen for a result with request code 100,
 * which comes back to the fragment's onActivityResult.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.MainLoginScreen;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FbLoginSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    /**
     * Provides mContext for the Intent and receives the activity result.
     */
    public final Fragment_Facebook fragment;

    public FbLoginSheetClickListener(Fragment_Facebook fragment_facebook, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment_facebook;
        this.sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Facebook fragment_facebook = this.fragment;
        Objects.requireNonNull(fragment_facebook);
        // The sheet is dismissed before the new activity starts, so it is not still open when the
        // user returns.
        sheet.dismiss();
        fragment_facebook.startActivityForResult(new Intent(fragment_facebook.mContext, MainLoginScreen.class), 100);
    }
}
