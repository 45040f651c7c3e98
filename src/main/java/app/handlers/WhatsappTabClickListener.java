/*
 * Tab click handler on the WhatsApp screen. It moves the pager to index 1, the second page, and
 * swaps the backgrounds so that txt_saved looks pressed and txt_image looks unpressed, keeping the
 * tab look in step with the page.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Whatsapp;

public final class WhatsappTabClickListener implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public WhatsappTabClickListener(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(1);
        activity.txt_image.setBackground(activity.getResources().getDrawable(R.drawable.whatsapp_unpresed));
        activity.txt_saved.setBackground(activity.getResources().getDrawable(R.drawable.whatsapp_pressed));
    }
}
