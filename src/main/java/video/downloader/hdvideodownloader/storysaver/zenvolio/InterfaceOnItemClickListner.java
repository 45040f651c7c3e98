/*
 * Callback that hands the clicked view and its item of type T to a listener.
 */
package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.view.View;

public interface InterfaceOnItemClickListner<T> {

    void onItemClick(View view, T t);
}
