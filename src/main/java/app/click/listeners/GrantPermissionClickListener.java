package app.click.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.fragment.WPStatusFragment;

/**
 * Delegates to grantAnd11permission on the status fragment and holds no state of its own.
 */
public final class GrantPermissionClickListener implements View.OnClickListener {
    public final WPStatusFragment this$0;

    public GrantPermissionClickListener(WPStatusFragment wPStatusFragment) {
        this.this$0 = wPStatusFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.this$0.grantAnd11permission();
    }
}
