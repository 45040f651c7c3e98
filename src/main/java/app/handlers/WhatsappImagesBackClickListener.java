/*
 * Back button handler for the WhatsApp image viewer. It adds one to the shared Utils.ad_count,
 * then calls the activity's normal back navigation.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class WhatsappImagesBackClickListener implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public WhatsappImagesBackClickListener(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
