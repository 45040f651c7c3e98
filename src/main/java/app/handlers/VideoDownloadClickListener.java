/*
 * Downloads the video being viewed into a folder under external storage that is chosen by
 * Utils.module_name. It does nothing when the file already exists there or the source path is
 * empty, and it shows an error toast when Utils.name is null.
 */
package app.handlers;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class VideoDownloadClickListener implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoDownloadClickListener(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (Utils.name != null) {
            // With module_name "fb" and name "v1.mp4", the path checked is <external
            // storage>/Download/Videos Downloader/Facebook_Saver/v1.mp4. Any other module uses the
            // Insta_Saver folder.
            File file = new File(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(Utils.module_name.equals("fb") ? "/Download/Videos Downloader/Facebook_Saver/" : "/Download/Videos Downloader/Insta_Saver/").append(Utils.name).toString());
            // The existence check looks in the folder the download below saves into.
            if (file.exists()) {
                Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // When path is empty nothing is downloaded and no message is shown.
                if (!activity.path.equals("")) {
                    // The same "fb" test picks the target folder, given here without a trailing
                    // slash, that downloaddate receives together with the file name.
                    if (Utils.module_name.equals("fb")) {
                        activity.downloaddate(activity.path, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Videos Downloader/Facebook_Saver", Utils.name);
                    } else {
                        activity.downloaddate(activity.path, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Videos Downloader/Insta_Saver", Utils.name);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when Utils.name is null.
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
