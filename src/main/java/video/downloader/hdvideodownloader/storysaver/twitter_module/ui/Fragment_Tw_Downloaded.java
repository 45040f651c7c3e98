/*
 * Lists the files of the Twitter download folder in a two-column grid and opens the full-screen
 * viewer on tap. onCreateView inflates the layout and wires the views through init, and onResume
 * calls getdata. getdata refills the shared path list from the folder, sorts it, toggles the
 * empty-state panel and sets a fresh adapter. onClick hands that same list and the tapped position
 * to Activity_View_Whatsapp_Images. getdata relies on init having run, which onCreateView ensures
 * before any resume.
 */
package video.downloader.hdvideodownloader.storysaver.twitter_module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.listener.twitter.FileDateComparator;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_InstaClick;

/**
 * The Twitter downloads tab: the files of Twitter_Saver, newest first, in a grid. Files are loaded
 * whenever the page resumes (the pager resumes only the current page).
 */
public class Fragment_Tw_Downloaded extends Fragment implements Interface_InstaClick {

    /**
     * Used only as the empty size 0 in getdata and onClick, not as a list index.
     */
    public static final int DEFAULT_INDEX = 0;
    public LottieAnimationView mAnimationView;
    private final ArrayList<String> stringArrayList = new ArrayList<>();
    public RecyclerView mRvtw;
    public LinearLayout ll_txtnodata;

    public Fragment_Tw_Downloaded() {
        // Required empty public constructor
    }

    private void init(View v) {
        mRvtw = v.findViewById(R.id.rvtw);
        ll_txtnodata = v.findViewById(R.id.txtnodata);
        mAnimationView = v.findViewById(R.id.animationView);
        mAnimationView.setAnimation("nodata.json");
        mAnimationView.playAnimation();
        mRvtw.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    public void getdata() {
        // Cleared first so that repeated reloads do not duplicate paths.
        stringArrayList.clear();
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader/Twitter_Saver");
        // listFiles returns null when the folder is missing or cannot be read; then the list stays
        // empty and the no-data panel shows.
        File[] f = path.listFiles();
        if (f != null) {
            Arrays.sort(f, FileDateComparator.INSTANCE);
            for (File file : f) {
                stringArrayList.add(file.getAbsolutePath());
            }
        }
        // For example, three saved files give size 3 and hide the panel, while a missing folder
        // gives 0 and shows it.
        ll_txtnodata.setVisibility(stringArrayList.size() == DEFAULT_INDEX ? View.VISIBLE : View.GONE);
        // The adapter shares stringArrayList, so the viewer opened from onClick gets the order the
        // grid shows.
        mRvtw.setAdapter(new Adapter_Insta_Download(getActivity(), stringArrayList, Fragment_Tw_Downloaded.this));
    }

    @Override
    public void onClick(int pos) {
        // A tap that arrives while the list is empty does nothing instead of opening an empty
        // viewer.
        if (stringArrayList.size() != DEFAULT_INDEX) {
            Intent intent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            // ArrayList<String> matches the Serializable overload of putExtra, so the list travels
            // as one serializable extra.
            intent.putExtra("images", stringArrayList);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tw_downloaded, container, false);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }
}
