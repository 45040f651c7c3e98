/*
 * Lists status media from a fixed .Statuses folder in a two-column grid, reading the folder in one
 * of two ways depending on the Android version. On Android 11 and later, the folder is read
 * through a document tree URI that the user grants in the system folder picker. That URI is saved
 * in shared preferences under "whatsapp", copied into mStatusTreeUri and queried by documentQuery.
 * On older versions the folder is listed directly with File. Both paths fill model_statusArrayList
 * in a background task, whose main-thread step builds a new adapter and switches between the
 * shimmer, empty, permission and list views. A FileObserver on the folder reloads the list when a
 * file with an unseen name is moved in, and onDestroy stops it.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.click.listeners.GrantPermissionClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.WrapGridLayoutManager;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.model.Model_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class WPStatusFragment extends Fragment {

    public LinearLayout lay_permission;
    public LinearLayout mHelpLayout;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Shared by the loader's worker thread, the adapter and the observer's name check. The
     * tree-URI path replaces this list with a new one, while the File path clears it and appends
     * to it.
     */
    public ArrayList<Model_WhatsappStatus> model_statusArrayList = new ArrayList<>();
    public Adapter_WhatsappStatus wpFilesAdapter;
    public FileObserver observer;
    public ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Tree URI string read from preferences in onViewCreated and onActivityResult; hasPermission
     * and the tree-URI loader parse it on each use.
     */
    private String mStatusTreeUri;

    /**
     * Any exception from parsing or resolving the stored tree URI returns false, so the permission
     * layout is shown instead of failing. The tree is usable while its persisted read grant is kept.
     */
    private boolean hasPermission() {
        try {
            Uri treeUri = Uri.parse(mStatusTreeUri);
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            // Only an exact match of the stored tree URI with a persisted read grant counts, so a
            // grant for any other folder leaves the permission layout showing.
            for (UriPermission permission : requireActivity().getContentResolver().getPersistedUriPermissions()) {
                if (permission.getUri().equals(treeUri) && permission.isReadPermission()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists only the direct children of the granted tree document through its children URI and
     * returns them newest first by last-modified time. Each model gets the document URI string as
     * both its path values.
     */
    private ArrayList<Model_WhatsappStatus> documentQuery(Uri uri) {
        ArrayList<Model_WhatsappStatus> statusList = new ArrayList<>();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        // The projection order fixes the cursor indexes used below: 0 is the document id and 2 is
        // the last-modified time, read as a string and parsed to a long.
        Cursor cursor = requireActivity().getContentResolver().query(childrenUri, new String[]{"document_id", "_display_name", DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, null);
        while (cursor.moveToNext()) {
            String documentId = cursor.getString(0);
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
            // Drops the ".nomedia" marker file so it never shows up as a status tile.
            if (!documentUri.toString().contains(".nomedia") && !documentUri.toString().equals("")) {
                statusList.add(new Model_WhatsappStatus(documentUri.toString(), documentUri, documentUri.toString(), Long.parseLong(cursor.getString(2))));
            }
        }
        cursor.close();

        // Newest first
        Collections.sort(statusList, new Comparator<Model_WhatsappStatus>() {
            @Override

            public int compare(Model_WhatsappStatus file, Model_WhatsappStatus file1) {
                // The arguments are swapped to sort in descending order. For dates 100 (file) and
                // 200 (file1), Long.compare(200, 100) is 1, so the entry dated 200 comes first.
                return Long.compare(file1.getDate(), file.getDate());
            }
        });


        return statusList;
    }

    /**
     * Binds the views that the loader and its callbacks use, so it must run before
     * GetWhatsappStatuses. The grid needs the context set in onAttach.
     */
    public void FindIdsCall(View view) {
        this.lay_permission = view.findViewById(R.id.lay_permission);
        this.shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        this.recyclerView = view.findViewById(R.id.rv_status);
        this.mHelpLayout = view.findViewById(R.id.nodata);
        this.recyclerView.setLayoutManager(new WrapGridLayoutManager(this.context, 2));
        view.findViewById(R.id.btn_permission).setOnClickListener(new GrantPermissionClickListener(this));
    }

    @SuppressLint("ResourceType")
    public void GetWhatsappStatuses() {
        File file;
        // Clearing first matters for the File path, which appends; without it, each reload would
        // duplicate every entry.
        if (this.model_statusArrayList.size() > 0) {
            this.model_statusArrayList.clear();
        }
        // Uses the older folder when it exists at the fixed path; otherwise it falls back to the
        // Android/media location.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        } else {
            file = new File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        }
        // This File existence check also gates the tree-URI path. If the folder is missing, the
        // code after the task runs instead and shows the empty layout.
        if (new File(file.getPath()).exists()) {
            // Listed on the calling thread before the task starts, and may be null. Only the
            // pre-Android 11 branch reads it.
            File[] files = new File(file.getPath()).listFiles();
            final File finalFile = file;
            final File[] finalListFiles = files;
            // doInBackground fills the list on a worker thread, and onPostExecute then updates the
            // views on the main thread.
            new AsyncTask<Void, Void, Void>() {
                public String[] WhatsappPath = {""};

                @Override
                public Void doInBackground(Void... params) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            // requireActivity throws when the fragment is detached. The catch
                            // below turns that into an empty result instead of a crash.
                            WPStatusFragment.this.requireActivity();
                            Uri treeUri = Uri.parse(WPStatusFragment.this.mStatusTreeUri);
                            // On any exception the list stays as cleared above, so the empty
                            // layout is shown.
                            WPStatusFragment.this.model_statusArrayList = WPStatusFragment.this.documentQuery(DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (finalListFiles != null && finalListFiles.length > 0) {
                        for (File file : finalListFiles) {
                            // Suffix filter: ".jpg", "gif" with no dot, and ".mp4"; every other
                            // file is skipped.
                            if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                this.WhatsappPath[0] = new File(finalFile.getPath()) + "/" + file.getName();
                                // The uri keeps the file name, so ".mp4" entries get the play
                                // marker. The date is 0, so these entries carry no time for sorting.
                                Model_WhatsappStatus fileItem = new Model_WhatsappStatus(this.WhatsappPath[0], Uri.parse(file.getName()), this.WhatsappPath[0], 0);
                                WPStatusFragment.this.model_statusArrayList.add(fileItem);
                            }
                        }
                        // Flips whatever order listFiles returned, since these entries have no
                        // dates to sort by.
                        Collections.reverse(WPStatusFragment.this.model_statusArrayList);
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try {
                        if (WPStatusFragment.this.recyclerView != null) {
                            // With no entries, the help layout replaces the list and shimmer, and
                            // no adapter is built.
                            if (WPStatusFragment.this.model_statusArrayList.toArray().length <= 0) {
                                WPStatusFragment.this.mHelpLayout.setVisibility(View.VISIBLE);
                                WPStatusFragment.this.recyclerView.setVisibility(View.GONE);
                                WPStatusFragment.this.shimmerFrameLayout.setVisibility(View.GONE);
                                WPStatusFragment.this.shimmerFrameLayout.stopShimmer();
                                return;
                            }
                            WPStatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            WPStatusFragment.this.shimmerFrameLayout.setVisibility(View.GONE);
                            WPStatusFragment.this.shimmerFrameLayout.stopShimmer();
                            WPStatusFragment.this.lay_permission.setVisibility(View.GONE);
                            WPStatusFragment.this.mHelpLayout.setVisibility(View.GONE);
                            // A fresh adapter over the same list object is set on each successful
                            // load.
                            WPStatusFragment.this.wpFilesAdapter = new Adapter_WhatsappStatus(WPStatusFragment.this.context, WPStatusFragment.this.model_statusArrayList);
                            WPStatusFragment.this.recyclerView.setAdapter(WPStatusFragment.this.wpFilesAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
            return;
        }
        // Runs only when the status folder does not exist: the list is hidden and the empty help
        // layout is shown.
        try {
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.GONE);
                this.mHelpLayout.setVisibility(View.VISIBLE);
                this.shimmerFrameLayout.setVisibility(View.GONE);
                this.shimmerFrameLayout.stopShimmer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the status folder as a relative path with "/" percent-encoded as %2F. The
     * Android/media location is preferred when it is a directory. The result becomes the tail of
     * the picker's starting URI.
     */
    public String getWhatsupFolder() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        if (file.isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        }
        return "WhatsApp%2FMedia%2F.Statuses";
    }

    /**
     * Opens the system folder picker at the status folder and asks for a persistable grant; the
     * answer arrives in onActivityResult under request code 1011.
     */
    public void grantAnd11permission() {

        StorageManager storageManager = (StorageManager) requireActivity().getSystemService(Context.STORAGE_SERVICE);
        StringBuilder builder = new StringBuilder();
        String whatsupFolder = getWhatsupFolder();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            // Turns the volume's root URI into a document URI and appends "%3A" (an encoded ':')
            // plus the folder. For example, a root URI ending ".../root/primary" becomes
            // ".../document/primary%3AAndroid%2Fmedia%2F..." when the Android/media folder exists.
            builder.append(((Uri)
                    intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/"));
            builder.append("%3A");
            builder.append(whatsupFolder);
            whatsupFolder = builder.toString();
        } else {
            // Before Android 10 there is no volume URI to build on, so only the bare relative
            // folder path is passed as the starting location.
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(whatsupFolder));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            // Any failure to launch the picker is only logged, so the permission layout stays
            // visible.
            startActivityForResult(intent, 1011);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is only handled above Android 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            Uri data = intent.getData();
            // Only the exact tree URI of the Android/media status folder is accepted; choosing any
            // other folder only shows the toast.
            if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                try {
                    // Persisting read access across restarts is what lets
                    // hasPermission succeed on later launches.
                    requireActivity().getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saving the URI lets onViewCreated read it back on later launches without asking
                // again.
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                editor.putString("whatsapp", data.toString());
                editor.apply();

                this.lay_permission.setVisibility(View.GONE);
                this.mStatusTreeUri = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");

                // Loads right after the grant, then starts watching for new files.
                GetWhatsappStatuses();
                this.observer = new FileObserver("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/") {
                    @Override
                    public void onEvent(int event, String path) {
                        if (event == FileObserver.MOVED_TO) {
                            // One reload per event, and only when no listed status has the new name.
                            for (int index = 0; index < WPStatusFragment.this.model_statusArrayList.size(); index++) {
                                // The event path is a file name inside the watched folder and is
                                // matched as a substring of each stored path.
                                if (WPStatusFragment.this.model_statusArrayList.get(index).getPath().contains(path)) {
                                    return;
                                }
                            }
                            // FileObserver delivers events on its own thread, so this reload is
                            // started from that thread, not the main thread.
                            WPStatusFragment.this.GetWhatsappStatuses();
                        }
                    }
                };
                this.observer.startWatching();
                return;
            }
            Toast.makeText(requireActivity(), "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the grid layout manager, the adapter and the preference reads in onViewCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_wp_home, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.observer != null) {
            // Stops the watcher so no reloads fire after the fragment is destroyed.
            this.observer.stopWatching();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while this page is the visible one and Utils.isdata is set. The flag is
        // reset first, so each setting causes one reload.
        if (!this.getUserVisibleHint()) {
            return;
        }
        if (Utils.isdata) {
            Utils.isdata = false;
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            GetWhatsappStatuses();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FindIdsCall(view);
        // Read on every version, but only used by the Android 11 and later branch below.
        this.mStatusTreeUri = this.context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Without a persisted grant, only the permission layout is shown and nothing loads
            // until the button's listener runs.
            if (!hasPermission()) {
                this.lay_permission.setVisibility(View.VISIBLE);
                this.mHelpLayout.setVisibility(View.GONE);
                this.shimmerFrameLayout.setVisibility(View.GONE);
                return;
            }
            this.lay_permission.setVisibility(View.GONE);
            this.shimmerFrameLayout.setVisibility(View.VISIBLE);
            this.shimmerFrameLayout.startShimmer();
            this.mStatusTreeUri = this.context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString(
                    "whatsapp", "");
            GetWhatsappStatuses();
            // A view created again replaces the watcher of the previous view, which stops here.
            if (this.observer != null) {
                this.observer.stopWatching();
            }
            this.observer = new FileObserver("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/") {
                @Override
                public void onEvent(int event, String path) {
                    if (event == FileObserver.MOVED_TO) {
                        for (int index = 0; index < WPStatusFragment.this.model_statusArrayList.size(); index++) {
                            if (WPStatusFragment.this.model_statusArrayList.get(index).getPath().contains(path)) {
                                return;
                            }
                        }
                        WPStatusFragment.this.GetWhatsappStatuses();
                    }
                }
            };
            this.observer.startWatching();
            return;
        }
        // Android 10 and earlier need no tree grant and start no observer; the folder is read
        // straight from the file system.
        this.shimmerFrameLayout.setVisibility(View.VISIBLE);
        this.shimmerFrameLayout.startShimmer();
        GetWhatsappStatuses();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible after it has already resumed with a view, onResume runs
        // again so its reload check applies. The guards keep it from touching views before
        // onViewCreated has run.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {
            this.onResume();
        }
    }
}
