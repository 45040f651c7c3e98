/*
 * onCreate builds a two-column grid whose adapter shares the strings list. onResume clears that
 * list, refills it from the download directory and notifies the adapter. Taps go to
 * InstaImageClickListener, which is built with this activity. The no_data view is shown only when
 * no paths were found.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.listeners.NewestFirstComparator;
import app.listeners.activity.InstaDownloadBackListener;
import app.listeners.activity.InstaImageClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_FilesView;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.Utils;

/**
 * Lists the profile pictures saved by Activity_ImageShow, newest first. The list is read again on
 * every resume, so files deleted in the viewer disappear.
 */
public class ActivityInstaDPDownload extends AppCompatActivity {
    /**
     * Final and shared with Adapter_FilesView: it is cleared and refilled in place, never
     * replaced, so the adapter always reads the current contents.
     */
    public final ArrayList<String> strings = new ArrayList<>();
    public Adapter_FilesView adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_dp_download);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Adapter_FilesView(this, strings);
        adapter.setListner(new InstaImageClickListener(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new InstaDownloadBackListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        strings.clear();
        // listFiles returns null when the path is not a readable directory; that case leaves the
        // list empty and shows no_data. Every entry listed, including any subdirectory, becomes a
        // path in the grid.
        File[] files = new File(Utils.getDownloadDirectory(this)).listFiles();
        if (files != null) {
            // Sorted before any path is added, so list position 0 is the newest file.
            Arrays.sort(files, NewestFirstComparator.INSTANCE);
            for (File file : files) {
                strings.add(file.getAbsolutePath());
            }
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.no_data).setVisibility(strings.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
