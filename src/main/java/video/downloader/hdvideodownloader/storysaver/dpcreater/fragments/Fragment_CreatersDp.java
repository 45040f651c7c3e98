/*
 * Shows one category's creator images as a four-column grid. getInstance packs the tab position
 * into the arguments, and onCreateView inflates the layout, reads that position in initViews and
 * then fills the grid in setAdapterData. The position is turned into a one-based string key that
 * is passed to static lookups on Activity_DP_ScrollableTabs.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;
import video.downloader.hdvideodownloader.storysaver.dpcreater.adapter.Adapter_Creater;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_Creater;

public class Fragment_CreatersDp extends Fragment {

    /**
     * Zero-based tab index taken from the arguments; it is set in initViews and must be set before
     * setAdapterData builds its lookup key.
     */
    public int position;
    private List<Model_Creater> creaters;

    public RecyclerView view;

    private void initViews(View rootView) {
        // getArguments() is only populated when the fragment comes from getInstance, so other
        // construction paths leave nothing to read here.
        this.position = getArguments().getInt("positionIs");
        this.view = rootView.findViewById(R.id.Frame_Grid);
    }

    /**
     * Both values go into the bundle, but this class only reads "positionIs" back.
     */
    public static Fragment getInstance(int position, String categoryName) {
        Fragment fragment = new Fragment_CreatersDp();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        bundle.putInt("positionIs", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.allcreater_fragment, viewGroup, false);
        // initViews must run first because setAdapterData uses both the RecyclerView and position
        // that it assigns.
        initViews(inflate);
        setAdapterData();
        return inflate;
    }

    public void setAdapterData() {
        this.creaters = new ArrayList();
        // The key is one-based: the tab at position 0 asks for "1" and position 2 asks for "3".
        // Each pass calls getImageByAlbum again and takes element i, copying the album into the
        // local list.
        for (int i = 0; i < Activity_DP_ScrollableTabs.getCategory_Item_size(String.valueOf(position + 1)); i++) {
            this.creaters.add(Activity_DP_ScrollableTabs.getImageByAlbum(String.valueOf(position + 1)).get(i));
        }
        // Four columns per row; the fixed-size flag tells RecyclerView that item changes do not
        // resize the grid itself.
        this.view.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        this.view.setHasFixedSize(true);
        Adapter_Creater adapter = new Adapter_Creater(requireActivity(), this.creaters);
        this.view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
