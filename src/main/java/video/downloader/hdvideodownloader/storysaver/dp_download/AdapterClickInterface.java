/*
 * Callback for a click on a list item, giving the tapped view and its position.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download;

import android.view.View;

public interface AdapterClickInterface {
    void onClick(View view, int position);
}
