/*
 * Shows one saved item, named by the "url" argument, as an image loaded with Glide. A play icon
 * appears over anything whose URL does not contain ".jpg", and tapping the image goes to
 * VideoShareClickListener. Setup happens in onViewCreated, after onCreateView has inflated the
 * layout. getShareType maps a path's extension to a MIME type.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.click.listeners.VideoShareClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;
import video.downloader.hdvideodownloader.storysaver.interfaces.VideoClick;

public class ViewImageFragment extends Fragment {

    public String mUrl = "";
    public ProgressBar progressBar;
    public VideoClick videoClick;

    public void Findinit(View v) {
        // Taken from a static field of WPImageViewedActivity rather than from the host activity.
        videoClick = WPImageViewedActivity.wpImageViewedActivity;
        progressBar = v.findViewById(R.id.progressBar);
        ImageView iv_image = v.findViewById(R.id.iv_image);
        ImageView iv_play = v.findViewById(R.id.iv_play);

        Bundle args = getArguments();
        if (null != args) {
            try {
                mUrl = args.getString("url");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Without arguments mUrl stays empty, so no image loads and no click listener is set.
        if (!mUrl.equals("")) {
            // A substring test on the whole URL: "photo.jpg" hides the play icon, while
            // "photo.png" or "clip.mp4" shows it.
            if (mUrl.contains(".jpg")) {
                iv_play.setVisibility(View.GONE);
            } else {
                iv_play.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(mUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_image);
            iv_image.setOnClickListener(new VideoShareClickListener(ViewImageFragment.this));
        }
    }

    /**
     * For "clip.mp4" the extension is "mp4", which maps to "video/mp4". An extension the map does
     * not know gives null.
     */
    public String getShareType(String s) {
        String str = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(s);
        if (extension != null) {
            str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return str;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_image_view, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Findinit(view);
    }

}
