package app.click.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FbWhyLoginClickListener implements View.OnClickListener {
    public final BottomSheetDialog $sheet;
    public final Fragment_Facebook this$0;

    public FbWhyLoginClickListener(Fragment_Facebook fragment_facebook, BottomSheetDialog bottomSheetDialog) {
        this.this$0 = fragment_facebook;
        this.$sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Facebook fragment_facebook = this.this$0;
        BottomSheetDialog sheet = this.$sheet;
        // Opens the why-login dialog first, then closes the sheet. A null fragment throws
        // NullPointerException here.
        fragment_facebook.Dailog_WhyLogin();
        sheet.dismiss();
    }
}
