/*
 * Fetches hashtag categories with Retrofit, keeps those that have at least one hashtag in the
 * static dataArrayList, and shows them in a four-column RecyclerView grid. onCreate and each pull
 * on the SwipeRefreshLayout call updateListFromJSON, which turns the spinner on and starts the
 * asynchronous request in getCategory. Activity_SubCategory reads dataArrayList later, so what it
 * shows depends on the last successful fetch here. Tapping a category reaches onlistSelected,
 * which opens the next screen through OpenSubCategoryRunnable after a 100 ms delay.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.hashtag.BackClickListener;
import app.listener.hashtag.OpenSubCategoryRunnable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.admodels.AdsAPIInterFace;
import video.downloader.hdvideodownloader.storysaver.model.Hashtag_Model;

public class Activity_Home_Tag extends AppCompatActivity implements ListTagAdapter.ListAdapterListener {
    /**
     * Static so other screens can read it; it outlives this activity and keeps its contents when a
     * fetch fails.
     */
    public static ArrayList<Hashtag_Model.Data> dataArrayList = new ArrayList<>();
    /**
     * Replaced with a new adapter on each successful response.
     */
    public ListTagAdapter tagAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    private void IBAction() {
        swipeRefreshLayout.setOnRefreshListener(this::updateListFromJSON);
    }

    private void initialSetup() {
        swipeRefreshLayout = findViewById(R.id.swipe_reload);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hashtag_demo_activity);
        // initialSetup must come first because IBAction and updateListFromJSON both use
        // swipeRefreshLayout.
        initialSetup();
        IBAction();
        updateListFromJSON();
        View back = findViewById(R.id.back);
        back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onlistSelected(String category, View v) {
        // The Handler binds to the calling thread's looper, so the runnable runs on that thread
        // 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new OpenSubCategoryRunnable(this, category), 100);
    }

    public void getCategory() {
        // A new Retrofit client is built for every call; enqueue runs the request off the main
        // thread, and Retrofit delivers the callbacks on the Android main thread.
        new Retrofit.Builder()
                .baseUrl("http://hashtags.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdsAPIInterFace.class)
                .GetHashTagCategory("abcdefgh").enqueue(new Callback<Hashtag_Model>() {
            @Override
            public void onResponse(Call<Hashtag_Model> call, Response<Hashtag_Model> response) {
                try {
                    // The list is replaced only for HTTP 200 with a non-null body and a true
                    // status. Otherwise the old contents stay.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().isStatus()) {
                                // Clearing before adding makes a refresh replace the list instead
                                // of appending to it.
                                if (dataArrayList.size() > 0) {
                                    dataArrayList.clear();
                                }
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // Categories with an empty hashtag list are dropped: a body
                                    // with three categories, one of them empty, yields two grid
                                    // cells.
                                    if (response.body().getData().get(i).getHashtag().size() > 0) {
                                        dataArrayList.add(response.body().getData().get(i));
                                    }
                                }
                                tagAdapter = new ListTagAdapter(Activity_Home_Tag.this, dataArrayList, Activity_Home_Tag.this);
                                RecyclerView grid = findViewById(R.id.grid);
                                grid.setAdapter(tagAdapter);
                                // Four columns per row; the adapter and layout manager are set
                                // again on every successful load.
                                grid.setLayoutManager(new GridLayoutManager(Activity_Home_Tag.this, 4));
                                swipeRefreshLayout.setRefreshing(false);

                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown while filling the list is printed, and the list may then
                    // hold only the entries added before it.
                    e.printStackTrace();
                }
                // an unusable answer ends the refresh too
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Hashtag_Model> call, Throwable t) {
                // A network or conversion failure leaves dataArrayList as it was and only stops
                // the spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    public void updateListFromJSON() {
        // Set before the asynchronous call; every answer or failure clears it, so a pull can ask again.
        swipeRefreshLayout.setRefreshing(true);
        getCategory();
    }
}
