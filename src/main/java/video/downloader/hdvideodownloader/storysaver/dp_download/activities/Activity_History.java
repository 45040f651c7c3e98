/*
 * onCreate finds the grid, sets three columns and attaches the back and clear listeners, then
 * calls loadPreviousSearches. That method reads every saved user through userDao().getAll(),
 * builds a new Adapter_SearchHistory around the result and sets it on the grid. It also toggles
 * no_data by the row count. Because it replaces the adapter each time, calling it again after the
 * table changes redraws the whole list.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.activity.HistoryBackListener;
import app.listeners.activity.HistoryClearClickListener;
import app.listeners.activity.HistoryItemClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_SearchHistory;
import video.downloader.hdvideodownloader.storysaver.dp_download.database.DatabaseApp;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

/**
 * Lists the users saved by the HD button of ActivityLowQuality. A tap opens Activity_ImageShow;
 * Clear empties the table after a confirmation.
 */
public class Activity_History extends AppCompatActivity {
    public DatabaseApp app;
    public List<UserModel> model_users;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        app = DatabaseApp.getDatabase(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.back).setOnClickListener(new HistoryBackListener(this));
        findViewById(R.id.clear).setOnClickListener(new HistoryClearClickListener(this));
        loadPreviousSearches();
    }

    public void loadPreviousSearches() {
        // The query runs on the calling thread; from onCreate that is the main thread.
        model_users = app.userDao().getAll();
        Adapter_SearchHistory adapter = new Adapter_SearchHistory(this, model_users);
        // Each new adapter gets its own HistoryItemClickListener, built with this activity.
        adapter.setClickListener(new HistoryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // no_data appears only when the table returns zero rows.
        findViewById(R.id.no_data).setVisibility(model_users.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
