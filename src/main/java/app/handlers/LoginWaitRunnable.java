package app.handlers;

import video.downloader.hdvideodownloader.storysaver.activity.MainLoginScreen;

/**
 * Blocks until isOn is cleared, so it must not run on the main thread.
 */
public final class LoginWaitRunnable implements Runnable {
    public final MainLoginScreen activity;

    public LoginWaitRunnable(MainLoginScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Keeps waiting in 4 second steps while the screen's isOn flag is set
        while (this.activity.isOn) {
            try {
                Thread.sleep(4000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
