/*
 * On click, shows the fragment's why-login dialog and then closes the bottom sheet that held the
 * button.
 */
package app.click.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FbWhyLoginClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final Fragment_Facebook fragment;

    public FbWhyLoginClickListener(Fragment_Facebook fragment_facebook, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment_facebook;
        this.sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog opens before the sheet is dismissed; both calls run on every click, with no
        // null checks on the fragment or the sheet.
        fragment.Dailog_WhyLogin();
        sheet.dismiss();
    }
}
