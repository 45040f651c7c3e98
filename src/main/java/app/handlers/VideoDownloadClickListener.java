package app.handlers;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class VideoDownloadClickListener implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoDownloadClickListener(Activity_VideoView activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        Activity_VideoView activity2 = this.activity;
        // Without Utils.name there is no file name, so only the error toast shows.
        if (Utils.name != null) {
            File file = new File(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(Utils.module_name.equals("fb") ? "/Download/Videos Downloader/Facebook_Saver/" : "/Download/Videos Downloader/Insta_Saver/").append(Utils.name).toString());
            // The existence check looks in the folder the download below saves into.
            if (file.exists()) {
                Toast.makeText(activity2, "Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // When s is empty nothing is downloaded and no message is shown.
                if (!activity2.s.equals("")) {
                    // Module "fb" saves under Facebook_Saver; any other value saves under
                    // Insta_Saver.
                    if (Utils.module_name.equals("fb")) {
                        activity2.downloaddate(activity2.s, new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/Videos Downloader/Facebook_Saver").toString(), Utils.name);
                    } else {
                        activity2.downloaddate(activity2.s, new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/Videos Downloader/Insta_Saver").toString(), Utils.name);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Toast.makeText(activity2, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
