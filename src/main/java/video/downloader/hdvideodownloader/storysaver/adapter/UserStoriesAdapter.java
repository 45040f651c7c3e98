/*
 * Binds a list of StoryResModel items to RecyclerView rows. Each row shows the story's thumbnail,
 * a play marker for ".mp4" names, and either a download button or a downloaded indicator. Which
 * one depends on whether "story_" plus the item's file name already exists in
 * RootDirectoryFacebook. The download button checks connectivity, then downloaddate fetches the
 * URL into that directory with PRDownloader behind a modal dialog and swaps the row's views when
 * it finishes. Tapping a row opens the video or image viewer with the local path if the file
 * exists, otherwise with the remote URL.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.PRDownloader;

import java.io.File;
import java.util.ArrayList;

import app.listeners.DeleteStoryClickListener;
import app.listeners.EmptyCancelListener;
import app.listeners.StoryDownloadProgressListener;
import app.listeners.EmptyPauseListener;
import app.listeners.StoryShareClickListener;
import app.listeners.EmptyStartOrResumeListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.StoryResModel;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class UserStoriesAdapter extends RecyclerView.Adapter<UserStoriesAdapter.ViewHolder> {
    public Context context;
    /**
     * Backing list; when null, getItemCount reports zero rows, so onBindViewHolder, which indexes
     * it directly, is never reached.
     */
    public ArrayList<StoryResModel> storyItemModelList;
    /**
     * One dialog slot for the whole adapter: downloaddate creates a new dialog here and the
     * completion and error callbacks dismiss whatever it holds; this adapter is also passed to
     * StoryDownloadProgressListener.
     */
    public ProgressDialog progressDialog;
    /**
     * Download directory with a trailing slash; files are stored as "story_" plus the item's file
     * name, so "a.mp4" lands at this path followed by "story_a.mp4".
     */
    public final String RootDirectoryFacebook = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Videos Downloader/Facebook_Saver/";
    /**
     * The same directory as a File, without the trailing slash.
     */
    public final File RootDirectoryFacebookShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Videos Downloader/Facebook_Saver");


    /**
     * Maps the URL's extension through the platform MimeTypeMap, e.g. a URL ending in "story.mp4"
     * gives "video/mp4"; an unregistered extension returns null.
     */
    public String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    public UserStoriesAdapter(Context context, ArrayList<StoryResModel> storyItemModelList) {
        this.context = context;
        this.storyItemModelList = storyItemModelList;

    }
    /**
     * True only when there is an active network that reports connected; this gates both the
     * download button and opening a story that has not been saved yet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts an asynchronous PRDownloader request for url into file_path/file_name; the row's two
     * views are passed in so the callbacks can swap them without a rebind.
     */
    public void downloaddate(String url, String file_path, String file_name, LinearLayout ll_download_show, TextView tv_download) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        // Not cancelable, so the dialog stays up until onDownloadComplete or onError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        PRDownloader.download(url, file_path, file_name)
                .build()
                .setOnStartOrResumeListener(EmptyStartOrResumeListener.instance)
                .setOnPauseListener(EmptyPauseListener.instance)
                .setOnCancelListener(EmptyCancelListener.instance).setOnProgressListener(new StoryDownloadProgressListener(UserStoriesAdapter.this))
                .start(new com.downloader.OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        try {
                            // Success shows the downloaded indicator and hides the button,
                            // matching what onBindViewHolder shows once the file exists.
                            ll_download_show.setVisibility(View.VISIBLE);
                            tv_download.setVisibility(View.GONE);

                            // The null and isShowing checks skip a dialog that is already gone,
                            // and the surrounding catch keeps a view or window failure from
                            // blocking the toast.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        try {

                            // Failure puts the download button back so the user can try again.
                            ll_download_show.setVisibility(View.GONE);
                            tv_download.setVisibility(View.VISIBLE);
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        return storyItemModelList == null ? 0 : storyItemModelList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {

            // The play marker depends only on the name containing ".mp4" anywhere: "clip.mp4"
            // shows it and "photo.jpg" hides it.
            if (storyItemModelList.get(position).getFileName().contains(".mp4")) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            // The thumbnail is loaded from the remote URL even when a local copy exists.
            Glide.with(context).load(
                    storyItemModelList.get(position).getUrl()).into(holder.pcw);


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The existence check runs on every bind, and both branches set both views, so a
            // recycled row never keeps the previous item's state.
            File f = new File(RootDirectoryFacebook, "story_" + storyItemModelList.get(position).getFileName());

            if (f.exists()) {
                holder.ll_download_show.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.GONE);

            } else {
                holder.ll_download_show.setVisibility(View.GONE);
                holder.tv_download.setVisibility(View.VISIBLE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Click listeners are reassigned on each bind so a recycled holder acts on the item it now
        // shows.
        holder.tv_download.setOnClickListener(view -> {


            if (isNetworkAvailable()) {
                downloaddate(storyItemModelList.get(position).getUrl(), RootDirectoryFacebook, "story_" + storyItemModelList.get(position).getFileName(), holder.ll_download_show, holder.tv_download);
            } else {
                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }


        });

        // Share and delete handling is in separate listener classes that receive this adapter and
        // the position; delete also receives the holder.
        holder.share.setOnClickListener(new StoryShareClickListener(UserStoriesAdapter.this, position));

        holder.delete.setOnClickListener(new DeleteStoryClickListener(UserStoriesAdapter.this, position, holder));

        // The row tap chooses the viewer with the same ".mp4" test as the play marker:
        // Activity_VideoView for video, Activity_View_Image for anything else.
        holder.itemView.setOnClickListener(view -> {
            if (storyItemModelList.get(position).getFileName().contains(".mp4")) {
                File f = new File(RootDirectoryFacebook, "story_" + storyItemModelList.get(position).getFileName());
                if (f.exists()) {

                    Intent intent = new Intent(context, Activity_VideoView.class);

                    // The local branch passes the saved file's path, so the viewer uses the
                    // downloaded copy.
                    String story = RootDirectoryFacebook + "/story_" + storyItemModelList.get(position).getFileName();
                    intent.putExtra("path", story);
                    context.startActivity(intent);
                } else {
                    // With no saved file, the viewer gets the remote URL, which needs a
                    // connection.
                    if (isNetworkAvailable()) {
                        // The viewer saves a remote story under this name in Facebook_Saver.
                        Utils.name = "story_" + storyItemModelList.get(position).getFileName();
                        // Both Utils fields are static and are set before startActivity, so they
                        // hold this row's values when the viewer starts.
                        Utils.module_name = "fb";
                        Intent intent = new Intent(context, Activity_VideoView.class);

                        String story = storyItemModelList.get(position).getUrl();
                        intent.putExtra("path", story);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The image branch mirrors the video branch: the local path if saved, otherwise
                // the remote URL with the same Utils fields set, plus an extra "check" value.
                File f = new File(RootDirectoryFacebook, "story_" + storyItemModelList.get(position).getFileName());
                if (f.exists()) {

                    Intent intent = new Intent(context, Activity_View_Image.class);
                    String story = RootDirectoryFacebook + "/story_" + storyItemModelList.get(position).getFileName();
                    intent.putExtra("path", story);
                    intent.putExtra("check", "insta");
                    context.startActivity(intent);
                } else {
                    if (isNetworkAvailable()) {
                        Utils.name = "story_" + storyItemModelList.get(position).getFileName();
                        Utils.module_name = "fb";
                        Intent intent = new Intent(context, Activity_View_Image.class);
                        String story = storyItemModelList.get(position).getUrl();
                        intent.putExtra("path", story);
                        intent.putExtra("check", "insta");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_download;
        public ImageView pcw, iv_play, delete, share;
        public LinearLayout ll_download_show;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_download = itemView.findViewById(R.id.tv_download);
            pcw = itemView.findViewById(R.id.pcw);
            iv_play = itemView.findViewById(R.id.iv_play);
            ll_download_show = itemView.findViewById(R.id.ll_download_show);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
