/*
 * Lists the signed-in user's Instagram story trays and, on request, the story items of one tray.
 * When the "IsInstaLogin" preference is true, either at creation or after the login screen
 * returns, the login prompt is hidden and the tray request is sent. Its results fill a horizontal
 * user list. callStoriesDetailApi sends a second request whose results fill a two-column grid.
 * Both requests send a cookie built from the saved "user_id" and "session_id" preferences and show
 * the shared progress bar, which each observer hides on data, error or completion.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import app.handlers.StoriesUserClickListener;
import app.handlers.InstaStoriesLoginClickListener;
import app.handlers.LoginStartClickListener;
import app.handlers.InstaBackClickListener;

import org.jetbrains.annotations.NotNull;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_StoriesList;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_UserList;
import video.downloader.hdvideodownloader.storysaver.api.API_CommonClass;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_FullDetail;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Story;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;
import video.downloader.hdvideodownloader.storysaver.util.Utils;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public class Activity_Instagram_Stories extends AppCompatActivity {
    public TextView img_tvLogin;
    public LinearLayout mLllogin;
    public Switch mSwitchLogin;
    public RecyclerView mRVUserList;
    public Adapter_UserList mUserListAdapter;

    public API_CommonClass api_commonClass;

    public RecyclerView mRV_Stories;
    public TextView mTxt_nodata;
    public Adapter_StoriesList mStoriesListAdapter;
    public ProgressBar mPr_loading_bar;
    public TextView txt_ViewStories;

    /**
     * Receives the tray response. A new user-list adapter is attached only when at least one tray
     * has a user; with none, the list is still made visible but keeps whatever adapter it had
     * before. An exception while reading the trays is printed, and the progress bar then waits for
     * onComplete or onError to hide it.
     */
    private final DisposableObserver<Model_Story> storyObserver = new DisposableObserver<Model_Story>() {
        public void onNext(@NotNull Model_Story model_Story) {
            try {
                // Keep only tray entries that belong to a user
                ArrayList<Model_Tray> mstory= new ArrayList<>();
                // Example: a tray list of three entries where one has a null user yields two cells
                // in the user list.
                for (int i = 0; i < model_Story.getTray().size(); i++) {
                    if(model_Story.getTray().get(i).getUser()!=null){
                    mstory.add(model_Story.getTray().get(i));
                }
                }

                mRVUserList.setVisibility(View.VISIBLE);
                mPr_loading_bar.setVisibility(View.GONE);
                try {
                    if (mstory.size() > 0) {
                        // StoriesUserClickListener receives this activity, so a tapped user can be
                        // handled here, for example through the public callStoriesDetailApi.
                        mUserListAdapter = new Adapter_UserList(Activity_Instagram_Stories.this, mstory, new StoriesUserClickListener(Activity_Instagram_Stories.this));
                        mRVUserList.setAdapter(mUserListAdapter);
                        mUserListAdapter.notifyDataSetChanged();
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        public void onError(Throwable th) {
            mPr_loading_bar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        public void onComplete() {
            mPr_loading_bar.setVisibility(View.GONE);
        }
    };
    /**
     * Receives one tray's full feed. A fresh adapter is built even when the item list is empty, so
     * the grid is emptied and the no-data text is shown instead of stale stories.
     */
    private final DisposableObserver<Model_FullDetail> storyDetailObserver = new DisposableObserver<Model_FullDetail>() {
        public void onNext(Model_FullDetail model_FullDetail) {
            mRV_Stories.setVisibility(View.VISIBLE);
            mPr_loading_bar.setVisibility(View.GONE);
            try {
                if (model_FullDetail.getReel_feed().getItems().size() == 0) {
                    mTxt_nodata.setVisibility(View.VISIBLE);
                } else {
                    mTxt_nodata.setVisibility(View.GONE);
                }
                mStoriesListAdapter = new Adapter_StoriesList(Activity_Instagram_Stories.this, model_FullDetail.getReel_feed().getItems());
                mRV_Stories.setAdapter(mStoriesListAdapter);
                mStoriesListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onError(Throwable th) {
            mPr_loading_bar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        public void onComplete() {
            mPr_loading_bar.setVisibility(View.GONE);
        }
    };

    /**
     * findIds must run before the list setup below because it assigns mRVUserList and the API
     * instance that the requests depend on.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_insta_stories);
        findIds();
        // One-span horizontal grid so users scroll sideways.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRVUserList.setLayoutManager(gridLayoutManager);
        mRVUserList.setNestedScrollingEnabled(false);
        // Orientation is applied after the manager is attached; the user list still lays out
        // horizontally with a single row.
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The login flag is read from shared preferences; without it only the switch is reset and
        // no request is made.
        if (Utils_SharePrefs.getInstance(this).getBoolean("IsInstaLogin")) {
            layoutCondition();
            callStoriesApi();
            mSwitchLogin.setChecked(true);
        } else {
            mSwitchLogin.setChecked(false);
        }
    }

    /**
     * Returns silently, without showing the progress bar, when there is no network or no API
     * instance. Example cookie: user id 42 and session abc give "ds_user_id=42; sessionid=abc".
     */
    private void callStoriesApi() {
        try {
            if (!new Utils(this).isNetworkAvailable() || api_commonClass == null) {
                return;
            }
            mPr_loading_bar.setVisibility(View.VISIBLE);
            api_commonClass.getStories(storyObserver, "ds_user_id=" + Utils_SharePrefs.getInstance(this).getString("user_id") + "; sessionid=" + Utils_SharePrefs.getInstance(this).getString("session_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is passed unchanged as the first value of the full-feed request. The method is
     * public so objects outside this class that hold the activity can trigger it.
     */
    public final void callStoriesDetailApi(String str) {
        try {
            if (!new Utils(this).isNetworkAvailable() || api_commonClass == null) {
                return;
            }
            mPr_loading_bar.setVisibility(View.VISIBLE);
            api_commonClass.getFullDetailFeed(storyDetailObserver, str, "ds_user_id=" + Utils_SharePrefs.getInstance(this).getString("user_id") + "; sessionid=" + Utils_SharePrefs.getInstance(this).getString("session_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void findIds() {
        // The API instance is fetched here, so both request methods return early if they are
        // called before findIds.
        api_commonClass = API_CommonClass.getInstance();
        img_tvLogin = findViewById(R.id.tvLogin);
        mLllogin = findViewById(R.id.lllogin);
        mSwitchLogin = findViewById(R.id.SwitchLogin);
        mRVUserList = findViewById(R.id.RVUserList);
        mRV_Stories = findViewById(R.id.RVStories);
        mTxt_nodata = findViewById(R.id.txt_nodata);
        txt_ViewStories = findViewById(R.id.tvViewStories);
        mPr_loading_bar = findViewById(R.id.pr_loading_bar);

        img_tvLogin.setOnClickListener(new LoginStartClickListener(this));
        findViewById(R.id.back).setOnClickListener(new InstaBackClickListener(this));

        findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaStoriesLoginClickListener(this));

        // Two-column vertical grid for the story items of one tray.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRV_Stories.setLayoutManager(gridLayoutManager);
        mRV_Stories.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    /**
     * Switches the screen to its signed-in look by retitling the header and hiding the login
     * prompt.
     */
    public void layoutCondition() {
        txt_ViewStories.setText(getResources().getString(R.string.stories));
        img_tvLogin.setVisibility(View.GONE);
        mLllogin.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        try {
            super.onActivityResult(i2, i3, intent);
            // Only request code 100 with RESULT_OK is handled. The flag is read again because the
            // login screen may have been closed without a session being saved.
            if (i2 == 100 && i3 == RESULT_OK) {
                if (Utils_SharePrefs.getInstance(this).getBoolean("IsInstaLogin")) {
                    mSwitchLogin.setChecked(true);
                    layoutCondition();
                    callStoriesApi();
                    return;
                }
                mSwitchLogin.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
