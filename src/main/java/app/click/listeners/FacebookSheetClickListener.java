/*
 * Click handler for a button in a bottom sheet shown by the Facebook fragment: it closes the
 * sheet, then asks the system to open a fixed web address through a VIEW intent started from the
 * fragment.
 */
package app.click.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FacebookSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final Fragment_Facebook fragment;

    @Override
    public final void onClick(View view) {
        Fragment_Facebook fragment = this.fragment;
        AppCompatDialog sheet = bottomSheet;
        Objects.requireNonNull(fragment);
        // Dismissing first means the sheet is closed even when no app can take the intent.
        sheet.dismiss();
        // startActivity throws ActivityNotFoundException when nothing handles the VIEW intent; it
        // is caught and logged, so the click simply does nothing more.
        try {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/home")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FacebookSheetClickListener(Fragment_Facebook fragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheetDialog;
    }
}
