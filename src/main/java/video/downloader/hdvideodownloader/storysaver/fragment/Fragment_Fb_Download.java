/*
 * Shows the files of a fixed folder under Download/Videos Downloader on external storage as a
 * two-column grid, and opens the image viewer at a tapped position. init finds the views and
 * starts the Lottie animation inside the no-data view. getdata clears the list and refills it with
 * absolute paths ordered by the comparator, then sets the no-data view, the layout manager and the
 * adapter. Loading happens in onResume and again whenever the page becomes visible, not in
 * onCreateView.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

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

import app.click.listeners.FbNewestFirstComparator;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_InstaClick;

public class Fragment_Fb_Download extends Fragment implements Interface_InstaClick {


    public LottieAnimationView mAnimationView;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Final, and cleared and refilled in place on every load. Positions passed to onClick index
     * into it.
     */
    private final ArrayList<String> stringArrayList = new ArrayList<>();
    public RecyclerView mRvfb;
    public LinearLayout ll_txtnodata;


    public Fragment_Fb_Download() {
        // Required empty public constructor
    }

    private void init(View v) {
        mRvfb = (RecyclerView) v.findViewById(R.id.rvfb);
        ll_txtnodata = (LinearLayout) v.findViewById(R.id.txtnodata);
        mAnimationView = (LottieAnimationView) v.findViewById(R.id.animationView);
        // The animation asset is set and started once per view creation, whether or not any files
        // exist.
        mAnimationView.setAnimation("nodata.json");
        mAnimationView.playAnimation();
    }

    public void getdata() {


        try {
            if (stringArrayList != null) {
                stringArrayList.clear();
            }

            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader/Facebook_Saver");
            if (path.isDirectory()) {
                File f[] = path.listFiles();
                // An unreadable folder (no storage permission) lists as empty and shows the no-data view.
                if (f == null) {
                    f = new File[0];
                }
                Arrays.sort(f, FbNewestFirstComparator.INSTANCE);
                // Populate the list.
                for (File file : f) {
                    stringArrayList.add(file.getAbsolutePath());
                }

                if (stringArrayList.size() == 0) {
                    ll_txtnodata.setVisibility(View.VISIBLE);
                } else {
                    ll_txtnodata.setVisibility(View.GONE);
                }

                // A new two-column layout manager replaces the old one on every reload.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                mRvfb.setLayoutManager(layoutManager);

                // The adapter is replaced only when there are files. An empty result leaves any
                // earlier adapter attached.
                if (stringArrayList.size() > DEFAULT_INDEX) {
                    Adapter_Insta_Download insta_download_adapter = new Adapter_Insta_Download(getActivity(), stringArrayList, Fragment_Fb_Download.this);
                    mRvfb.setAdapter(insta_download_adapter);
                }


            } else {
                // A missing folder also counts as no data, so the message shows before anything
                // has been saved.
                ll_txtnodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(int pos) {
        // This guard keeps a tap from starting the viewer with no paths. "pos" is the adapter
        // position, an index into stringArrayList.
        if (stringArrayList.size() != DEFAULT_INDEX) {
            Intent intent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            intent.putExtra("images", stringArrayList);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_download_fragment, container, false);
        // No load happens here. onResume follows view creation and fills the grid.
        init(view);


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads each time the page becomes visible, in addition to onResume. Before
        // onCreateView there are no views to fill; onResume loads the folder then.
        if (isVisibleToUser && mRvfb != null) {
            getdata();
        }
    }


}
