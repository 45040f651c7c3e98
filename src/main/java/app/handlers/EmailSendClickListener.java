/*
 * When the about screen's send control is tapped, opens a chooser to start an email whose
 * recipient is read from the email_tag string resource.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_AboutUs;

public final class EmailSendClickListener implements View.OnClickListener {
    public final Activity_AboutUs activity;

    public EmailSendClickListener(Activity_AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String emailid = this.activity.getResources().getString(R.string.email_tag);
        Intent emailIntent = new Intent("android.intent.action.SEND");
        // The address goes in as a one-element array because the EMAIL extra takes a list of
        // recipients.
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{emailid});
        emailIntent.setType("text/html");
        // setPackage limits the intent to a single app package, so only that app can take it.
        emailIntent.setPackage("com.google.android.gm");
        this.activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }
}
