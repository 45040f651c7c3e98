package video.downloader.hdvideodownloader.storysaver.game;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Lets a caller react when the Custom Tabs service binds or unbinds.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
