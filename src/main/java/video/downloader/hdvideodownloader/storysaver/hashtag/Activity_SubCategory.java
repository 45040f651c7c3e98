/*
 * Lists the hashtag groups of one category, named by the ConstantTag.mStrCATEGORY extra, in a
 * GridView through Adapter_SubList. The groups are copied out of Activity_Home_Tag.dataArrayList
 * rather than fetched, so onCreate and each pull-to-refresh rebuild the list synchronously.
 * Tapping a cell reaches onSublistSelected, which starts OpenDetailsRunnable with the tapped
 * position after 100 ms.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.hashtag.CloseClickListener;
import app.listener.hashtag.OpenDetailsRunnable;

import java.util.ArrayList;

import video.downloader.hdvideodownloader.storysaver.R;

@SuppressWarnings("ALL")

public class Activity_SubCategory extends Activity implements Adapter_SubList.SubListAdapterListener {


    public final Boolean aBoolean = false;
    public Adapter_SubList subList_adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cleared and refilled in place by getSubCategories; the adapter is given this same list.
     */
    public ArrayList<ModelSubCategory> subCategoryModels = new ArrayList<ModelSubCategory>();

    private void IBAction() {
        swipeRefreshLayout.setOnRefreshListener(this::updateListFromJSON);
    }

    private void initialSetup() {
        swipeRefreshLayout = findViewById(R.id.swipe_reload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new CloseClickListener(this));
        TextView txt = findViewById(R.id.text);
        txt.setText(getIntent().getStringExtra(ConstantTag.mStrCATEGORY));
        // Must precede IBAction, which registers the listener on swipeRefreshLayout.
        initialSetup();
        IBAction();
        updateListFromJSON();
    }

    @Override
    public void onSublistSelected(int position, View v) {
        Handler handler = new Handler();
        handler.postDelayed(new OpenDetailsRunnable(this, position), 100);
    }

    /**
     * The spinner is turned on and off within one call, since getSubCategories does no network
     * work; a new adapter is set each time.
     */
    public void updateListFromJSON() {
        swipeRefreshLayout.setRefreshing(true);
        getSubCategories();
        subList_adapter = new Adapter_SubList(this, subCategoryModels, this);
        GridView list_view = findViewById(R.id.list_view);
        list_view.setAdapter(subList_adapter);
        swipeRefreshLayout.setRefreshing(false);


    }

    /**
     * Only categories whose name equals the extra contribute, one model per hashtag: categories
     * Love with 3 hashtags and Travel with 2, with extra Travel, give 2 models. No match or an
     * empty shared list leaves the list empty, and two categories with the same name both add
     * their hashtags.
     */
    public void getSubCategories() {
        if (subCategoryModels.size() > 0) {
            subCategoryModels.clear();
        }
        for (int i = 0; i < Activity_Home_Tag.dataArrayList.size(); i++) {
            for (int j = 0; j < Activity_Home_Tag.dataArrayList.get(i).getHashtag().size(); j++) {
                if (Activity_Home_Tag.dataArrayList.get(i).getName().equals(getIntent().getStringExtra(ConstantTag.mStrCATEGORY))) {
                    ModelSubCategory modelSubCategory = new ModelSubCategory();
                    // The cell text comes from tag_name, and tag_name_detail is kept alongside it
                    // as the hashtag text.
                    modelSubCategory.setName(Activity_Home_Tag.dataArrayList.get(i).getHashtag().get(j).getTag_name());
                    modelSubCategory.setHashtags(Activity_Home_Tag.dataArrayList.get(i).getHashtag().get(j).getTag_name_detail());
                    subCategoryModels.add(modelSubCategory);
                }
            }
        }
    }

    /**
     * Closes the screen with finish() whatever aBoolean holds.
     */
    public void navigate() {
        if (aBoolean) {

        } else {

        }
        this.finish();
    }

}
