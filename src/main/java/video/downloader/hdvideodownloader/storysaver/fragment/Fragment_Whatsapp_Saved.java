/*
 * Shows the files of a fixed folder under Download/Videos Downloader on external storage as a
 * two-column grid, and opens the image viewer at a tapped position. getdata clears mStringsList
 * and fills it with absolute paths sorted by the comparator. It then sets the no-data view and
 * layout manager, and reverses the list before handing it to a new adapter. Loading runs only from
 * onResume, while onCreateView just finds the views.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.content.Context;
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
import java.util.Collections;

import app.click.listeners.WhatsappOldestFirstComparator;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_InstaClick;

public class Fragment_Whatsapp_Saved extends Fragment implements Interface_InstaClick {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Stored in onAttach and used by onClick to build the viewer intent.
     */
    public Context mContext;
    private final ArrayList<String> mStringsList = new ArrayList<>();
    public RecyclerView mRv_images;
    public LinearLayout ll_nodata;

    public Fragment_Whatsapp_Saved() {

    }


    private void init(View v) {
        mRv_images = (RecyclerView) v.findViewById(R.id.rv_images);
        ll_nodata = (LinearLayout) v.findViewById(R.id.txtnodata);

    }

    public void getdata() {


        try {
            if (mStringsList != null) {
                mStringsList.clear();
            }

            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader/Whatsapp_Saver");
            // If the folder is missing, nothing below runs and the no-data view keeps whatever
            // state it had.
            if (path.isDirectory()) {
                File f[] = path.listFiles();
                // A folder that cannot be listed (e.g. without storage permission) shows as empty.
                if (f == null) {
                    f = new File[0];
                }
                // Paths are added in comparator order and reversed further down, so the grid shows
                // the opposite order. For example, a sorted a, b, c is displayed as c, b, a.
                Arrays.sort(f, WhatsappOldestFirstComparator.INSTANCE);
                // Populate the list.
                for (File file : f) {
                    mStringsList.add(file.getAbsolutePath());
                }

                // The empty check does not depend on order, so running it before the reverse gives
                // the same result.
                if (mStringsList.size() == 0) {
                    ll_nodata.setVisibility(View.VISIBLE);
                } else {
                    ll_nodata.setVisibility(View.GONE);
                }

                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                mRv_images.setLayoutManager(layoutManager);

                Collections.reverse(mStringsList);
                // No new adapter is set when the folder is empty, so an earlier one stays
                // attached.
                if (mStringsList.size() > DEFAULT_INDEX) {
                    Adapter_Insta_Download mImages_whatsapp_adapter = new Adapter_Insta_Download(getActivity(), mStringsList, Fragment_Whatsapp_Saved.this);
                    mRv_images.setAdapter(mImages_whatsapp_adapter);
                }
            }
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onClick(int pos) {
        // There is no empty-list check here. pos comes from the adapter and indexes the reversed
        // list.
        Intent intent = new Intent(mContext, Activity_View_Whatsapp_Images.class);
        intent.putExtra("images", mStringsList);
        intent.putExtra("pos", pos);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_saved_fragment, container, false);
        init(view);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();

    }


}
