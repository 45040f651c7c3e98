/*
 * Lets the user pick a photo from on-device albums and returns its path to the caller. Three
 * adapters share selection state kept in MyApplication. The album strip stores the selected folder
 * id, the grid shows imageDataModels for that folder, and the bottom list shows the selected
 * images. The click listeners refresh the count text and the other lists after each change. Unless
 * the activity was opened with extra_from_preview, a tap that leaves at least one image selected
 * returns the first one's path under "imgUrl" with RESULT_OK and finishes. A vertical sliding
 * panel holds the selected list, and its expand and collapse events switch a flag on that list's
 * adapter.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.zenvolio.listeners.PhotoSelectionBackClickListener;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.zenvolio.*;

public class Activity_PhotoSelection extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * Static, so it is shared by every instance; it is replaced in onCreate, in init and on each
     * album click.
     */
    public static ArrayList<ImageDataModel> imageDataModels = new ArrayList<>();
    /**
     * Set when the starting intent has "extra_from_preview"; it keeps the activity open on image
     * taps and makes back return RESULT_OK without data.
     */
    public boolean isFromPreview = false;
    /**
     * Set in onPause so that onResume refreshes the count and the lists only after a real pause,
     * not on the first resume.
     */
    public boolean mIsPause = false;
    private Adapter_AlbumById adapter_albumById;
    private Adapter_ImageByAlbum adapter_imageByAlbum;
    private Adapter_SelectedImage adapter_selectedImage;
    private TextView mTxtCountPic;
    private RecyclerView mrvalbum;
    private RecyclerView mrvimg;
    private MyApplication myApplication;
    private RecyclerViewEmpty recyclerViewEmpty;
    private VerticalSlidingPanel verticalSlidingPanel;
    private View defaultPanelView;
    private ViewExpandIcon viewExpandIcon;

    public class AlbumClickListener implements InterfaceOnItemClickListner<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            imageDataModels = null;
            imageDataModels = new ArrayList<>();
            // Adapter_AlbumById stores the tapped album as the selected folder before calling this
            // listener, so this loads the new album's images.
            imageDataModels = myApplication.getImageByAlbum(myApplication.getSelectedFolderId());
            adapter_imageByAlbum.notifyDataSetChanged();
        }
    }

    public class ClearButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            clearData();
        }
    }

    public class ImageClickListener implements InterfaceOnItemClickListner<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            // When not opened from preview, a tap ends picking as soon as at least one image is
            // selected; from preview the count and the selected list show the new pick.
            if (myApplication.getSelectedImages().size() > 0 && !isFromPreview) {
                loadImageEdit();
            } else {
                mTxtCountPic.setText(String.valueOf(myApplication.getSelectedImages().size()));
                adapter_selectedImage.notifyDataSetChanged();
            }
        }
    }


    public class SelectedImageClickListener implements InterfaceOnItemClickListner<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            // The selected list has just changed, so the grid is rebound against the new
            // selection.
            mTxtCountPic.setText(String.valueOf(myApplication.getSelectedImages().size()));
            adapter_imageByAlbum.notifyDataSetChanged();
        }
    }

    private void addListner() {
        findViewById(R.id.back).setOnClickListener(new PhotoSelectionBackClickListener(Activity_PhotoSelection.this));
        findViewById(R.id.ovr_btn_clear).setOnClickListener(new ClearButtonClickListener());
        adapter_albumById.setOnItemClickListner(new AlbumClickListener());
        adapter_imageByAlbum.setOnItemClickListner(new ImageClickListener());
        adapter_selectedImage.setOnItemClickListner(new SelectedImageClickListener());
    }

    private void bindView() {
        mTxtCountPic = findViewById(R.id.ovr_txt_count);
        viewExpandIcon = findViewById(R.id.ovr_setting_arrow);
        mrvalbum = findViewById(R.id.ovr_rv_album);
        mrvimg = findViewById(R.id.ovr_rv_img_album);
        recyclerViewEmpty = findViewById(R.id.ovr_rv_selected_img_list);
        verticalSlidingPanel = findViewById(R.id.include_overview_panel);
        verticalSlidingPanel.setEnableDragViewTouchEvents(true);
        verticalSlidingPanel.setDragView(findViewById(R.id.ovr_setting_header));
        verticalSlidingPanel.setPanelSlideListener(this);
        defaultPanelView = findViewById(R.id.ovr_lin_default_home_screen_panel);
    }

    private void clearData() {
        // Removes from the end toward index 0 so that each removal does not shift the indices
        // still to be visited; with 3 images it removes index 2, then 1, then 0.
        for (int size = myApplication.getSelectedImages().size() - 1; size >= 0; size--) {
            myApplication.removeSelectedImage(size);
        }
        mTxtCountPic.setText("0");
        adapter_selectedImage.notifyDataSetChanged();
        adapter_imageByAlbum.notifyDataSetChanged();
    }

    /**
     * Adapter_AlbumById's constructor stores the first album in sorted order as the selected
     * folder, so it must be created before getImageByAlbum reads the selected folder id.
     */
    private void init() {
        adapter_albumById = new Adapter_AlbumById(this);
        imageDataModels = new ArrayList<>();
        imageDataModels = myApplication.getImageByAlbum(myApplication.getSelectedFolderId());
        adapter_imageByAlbum = new Adapter_ImageByAlbum(this);
        adapter_selectedImage = new Adapter_SelectedImage(this);
        mrvalbum.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mrvalbum.setItemAnimator(new DefaultItemAnimator());
        mrvalbum.setAdapter(adapter_albumById);
        // The album's images are shown in a grid three columns wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mrvimg.setLayoutManager(gridLayoutManager);
        mrvimg.setHasFixedSize(true);
        mrvimg.setItemAnimator(new DefaultItemAnimator());
        mrvimg.setAdapter(adapter_imageByAlbum);
        // Selected images show in four columns, and linear_list_empty is shown in their place
        // while the list is empty.
        recyclerViewEmpty.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        recyclerViewEmpty.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEmpty.setAdapter(adapter_selectedImage);
        recyclerViewEmpty.setEmptyView(findViewById(R.id.linear_list_empty));
        mTxtCountPic.setText(String.valueOf(myApplication.getSelectedImages().size()));
    }

    private void loadImageEdit() {
        // The path has to be read before clearData removes every selected image; after that,
        // getItem(0) would return an empty ImageDataModel.
        String imagePath = getItem(0).image_Path_sd;
        clearData();
        Intent intent = new Intent();
        intent.putExtra("imgUrl", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    public ImageDataModel getItem(int i) {
        ArrayList<ImageDataModel> selectedImages = myApplication.getSelectedImages();
        // An index past the end returns a new empty ImageDataModel instead of throwing.
        return selectedImages.size() <= i ? new ImageDataModel() : selectedImages.get(i);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel. From preview it returns RESULT_OK without data;
        // otherwise it clears all selections before the default back handling.
        if (verticalSlidingPanel.isExpanded()) {
            verticalSlidingPanel.collapsePane();
        } else if (isFromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            clearData();
            myApplication.clearAllPhotoSelection();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_selection);
        imageDataModels = new ArrayList<>();
        myApplication = MyApplication.getInstance();
        isFromPreview = getIntent().hasExtra("extra_from_preview");
        bindView();
        init();
        addListner();
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the panel is still expanded at destruction, it is collapsed and the selections are
        // kept; otherwise every selection is cleared.
        if (verticalSlidingPanel.isExpanded()) {
            verticalSlidingPanel.collapsePane();
            return;
        }
        clearData();
        myApplication.clearAllPhotoSelection();
    }

    @Override
    public void onPanelAnchored(View view) {
    }

    @Override
    public void onPanelCollapsed(View view) {
        if (defaultPanelView != null) {
            defaultPanelView.setVisibility(View.VISIBLE);
        }
        // aBoolean is false while collapsed and true while expanded, and each change rebinds the
        // selected list.
        adapter_selectedImage.aBoolean = false;
        adapter_selectedImage.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View view) {
        if (defaultPanelView != null) {
            defaultPanelView.setVisibility(View.GONE);
        }
        adapter_selectedImage.aBoolean = true;
        adapter_selectedImage.notifyDataSetChanged();
    }

    @Override
    public void onPanelShown(View view) {
    }

    @Override
    public void onPanelSlide(View view, float f) {
        if (viewExpandIcon != null) {
            // Passes the slide fraction to the arrow icon.
            viewExpandIcon.setFraction(f, false);
        }
        // From a fraction of 0.005 up the default view is made visible, and below that it is
        // hidden; for example 0.004 hides it and 0.5 shows it.
        if (f >= 0.005f) {
            if (defaultPanelView != null && defaultPanelView.getVisibility() != View.VISIBLE) {
                defaultPanelView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (defaultPanelView != null && defaultPanelView.getVisibility() == View.VISIBLE) {
            defaultPanelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The pause flag is cleared first, so each pause causes only one refresh.
        if (mIsPause) {
            mIsPause = false;
            mTxtCountPic.setText(String.valueOf(myApplication.getSelectedImages().size()));
            adapter_imageByAlbum.notifyDataSetChanged();
            adapter_selectedImage.notifyDataSetChanged();
        }
    }
}
