/*
 * Lists the files of a fixed folder under Download/Videos Downloader on external storage as a
 * two-column grid, and opens the image viewer at the tapped position. getdata clears mStrings and
 * refills it with absolute paths ordered by NewestFirstComparator. It then toggles the no-data
 * view and sets a new layout manager and, when there are files, a new adapter. It runs from
 * onCreateView, onResume and whenever the page becomes visible, and needs init to have found the
 * views first because it writes to them.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.listeners.NewestFirstComparator;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_InstaClick;

public class Fragment_Download_Insta extends Fragment implements Interface_InstaClick {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Absolute paths in display order. They go to each new adapter and, whole, to the viewer, so
     * positions from onClick index into this list.
     */
    public ArrayList<String> mStrings = new ArrayList<>();
    public Adapter_Insta_Download mInsta_download_adapter;
    public RecyclerView mRvdownload;
    public LinearLayout mTxtnodata;


    public Fragment_Download_Insta() {
        // Required empty public constructor
    }

    private void init(View v) {
        mRvdownload = (RecyclerView) v.findViewById(R.id.rvdownload);
        mTxtnodata = (LinearLayout) v.findViewById(R.id.txtnodata);
    }

    public void getdata() {


        try {
            // Emptied before every reload so that repeated calls do not append the same files
            // again.
            if (mStrings.size() > DEFAULT_INDEX) {
                mStrings.clear();
            }

            // If this path is not a directory, nothing below runs. The list stays empty, but the
            // no-data view and the adapter keep their earlier state.
            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader/Insta_Saver");
            if (path.isDirectory()) {
                File f[] = path.listFiles();
                // A folder that cannot be listed (e.g. no storage permission) counts as empty.
                if (f == null) {
                    f = new File[0];
                }
                Arrays.sort(f, NewestFirstComparator.INSTANCE);
                // Populate the list.
                for (File file : f) {
                    mStrings.add(file.getAbsolutePath());
                }

                if (mStrings.size() == 0) {
                    mTxtnodata.setVisibility(View.VISIBLE);
                } else {
                    mTxtnodata.setVisibility(View.GONE);
                }

                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                mRvdownload.setLayoutManager(layoutManager);

                // With no files, no new adapter is set, so the RecyclerView keeps the adapter from
                // an earlier load, if there was one.
                if (mStrings.size() > DEFAULT_INDEX) {
                    mInsta_download_adapter = new Adapter_Insta_Download(getActivity(), mStrings, Fragment_Download_Insta.this);
                    mRvdownload.setAdapter(mInsta_download_adapter);
                }

            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(int pos) {
        // A tap on an empty list does nothing. Otherwise the viewer gets every path under "images"
        // and the tapped index under "pos".
        if (mStrings.size() != DEFAULT_INDEX) {
            Intent intent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            intent.putExtra("images", mStrings);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.insta_download_fragment, container, false);
        init(view);
        // Loads right away so the grid is filled when the view first appears. onResume then loads
        // again, so the folder is read twice on first display.
        getdata();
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

        // The no-data view is first set from the list as it stands, then getdata reloads the
        // folder and sets it again. Before onCreateView there is no view to set; onCreateView
        // loads the folder itself.
        if (isVisibleToUser && mTxtnodata != null) {

            if (mStrings.size() == DEFAULT_INDEX) {
                mTxtnodata.setVisibility(View.VISIBLE);
            } else {
                mTxtnodata.setVisibility(View.GONE);
            }
            getdata();

        }
    }


}
