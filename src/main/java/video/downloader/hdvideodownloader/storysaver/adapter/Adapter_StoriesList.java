/*
 * Binds a list of story items to rows that show a thumbnail, a play badge for videos, and either a
 * download button or a saved-file panel, depending on whether the item's file already exists on
 * disk. Media type 2 is handled as a video saved as story_<id>.mp4, and any other type as an image
 * saved as story_<id>.png, both under Utils.RootDirectoryInsta. The download button calls
 * downloaddate, which shows a non-cancelable progress dialog held in the shared mProgressDialog
 * field. When the transfer ends, it swaps the row's panels and clears that field. Tapping a row
 * opens the saved file if present, otherwise the remote URL when a network is up.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.util.ArrayList;

import app.listeners.DismissDialogListener;
import app.listeners.IdleCancelListener;
import app.listeners.IdlePauseListener;
import app.listeners.IdleStartOrResumeListener;
import app.listeners.InstaStoryDeleteListener;
import app.listeners.InstaStoryProgressListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Item;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Adapter_StoriesList extends RecyclerView.Adapter<Adapter_StoriesList.ViewHolder> {

    /**
     * Used for inflation, Glide, system services, dialogs, toasts and starting activities.
     * ProgressDialog and AlertDialog can only be shown from an activity context, so callers should
     * pass one.
     */
    private final Context mContext;

    /**
     * Held by reference and never changed here. getItemCount treats null as empty, but
     * onBindViewHolder reads it without a null check.
     */
    private final ArrayList<Model_Item> mStoryItemModelList;

    /**
     * Created fresh for each download and set back to null when that download completes or fails,
     * so callbacks must null-check it before dismissing.
     */
    public ProgressDialog mProgressDialog;


    /**
     * Caches the views of one items_whatsapp_view row so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView btn_download;

        public final ImageView mImg_pcw;

        public final ImageView mImg_play;

        /**
         * Shown in place of btn_download once the story's file exists locally; the two are always
         * toggled as a pair.
         */
        public final LinearLayout download_show;

        public final ImageView mImg_share;

        public final ImageView mImg_delete;

        public ViewHolder(View view) {
            super(view);
            this.btn_download = view.findViewById(R.id.tv_download);
            this.mImg_pcw = view.findViewById(R.id.pcw);
            this.mImg_play = view.findViewById(R.id.iv_play);
            this.download_show = view.findViewById(R.id.ll_download_show);
            this.mImg_share = view.findViewById(R.id.share);
            this.mImg_delete = view.findViewById(R.id.delete);
        }
    }

    public Adapter_StoriesList(Context context, ArrayList<Model_Item> storyItemModelList) {
        this.mContext = context;
        this.mStoryItemModelList = storyItemModelList;
    }

    /**
     * Returns false when there is no active network or it is not yet connected. Reading it needs
     * the ACCESS_NETWORK_STATE permission.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Saves url to dirPath/fileName. linearLayout and textView are the row's saved panel and
     * download button, toggled when the transfer ends. Because the dialog cannot be cancelled, the
     * user cannot start another download until a callback dismisses it.
     */
    public void downloaddate(String url, String dirPath, String fileName, LinearLayout linearLayout, TextView textView) {
        try {
            this.mProgressDialog = new ProgressDialog(this.mContext);
            this.mProgressDialog.setMessage("Downloading...");
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.show();
            // Start, pause and cancel events go to shared no-op style listener instances. Progress
            // events go to a listener built with this adapter. Completion and failure are handled
            // inline below.
            PRDownloader.download(url, dirPath, fileName).build()
                    .setOnStartOrResumeListener(IdleStartOrResumeListener.instance)
                    .setOnPauseListener(IdlePauseListener.instance)
                    .setOnCancelListener(IdleCancelListener.instance)
                    .setOnProgressListener(new InstaStoryProgressListener(this))
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            try {
                                // Produces the same state onBindViewHolder would compute on
                                // rebind. For example, after story_42.mp4 is written, the panel
                                // shows and the button hides.
                                linearLayout.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.GONE);
                                try {
                                    // The finally block clears the field even if dismiss throws,
                                    // so a later callback never touches a stale dialog.
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                } catch (Exception ignored) {
                                    // failures while dismissing the dialog are ignored
                                } finally {
                                    mProgressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(mContext, "Download Completed", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            try {
                                // Restores the download button and hides the panel so the user can
                                // retry.
                                linearLayout.setVisibility(View.GONE);
                                textView.setVisibility(View.VISIBLE);
                                try {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                } catch (Exception ignored) {
                                    // failures while dismissing the dialog are ignored
                                } finally {
                                    mProgressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(mContext, "Download Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // If building the request or showing the dialog throws, the failure is only logged and
            // no download callback will run.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return this.mStoryItemModelList == null ? 0 : this.mStoryItemModelList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured as final so the click lambdas below refer to this row's item. Every listener is
        // reassigned on each bind, so a recycled holder never keeps the handlers of a previous
        // item.
        final Model_Item story = this.mStoryItemModelList.get(position);
        try {
            if (story.getMedia_type() == 2) {
                viewHolder.mImg_play.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImg_play.setVisibility(View.GONE);
            }
            // The thumbnail always uses the first image candidate, even for videos. An empty list
            // or null field throws here, and the exception is logged. The panel logic below is in
            // its own try block, so it still runs.
            Glide.with(this.mContext).load(story.getImage_versions2().getCandidates().get(0).getUrl()).into(viewHolder.mImg_pcw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (story.getMedia_type() == 2) {
                // A file's existence decides the panel state. For a video with id 42, this checks
                // RootDirectoryInsta/story_42.mp4; for an image, it checks story_42.png.
                if (new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".mp4").exists()) {
                    viewHolder.download_show.setVisibility(View.VISIBLE);
                    viewHolder.btn_download.setVisibility(View.GONE);
                } else {
                    viewHolder.download_show.setVisibility(View.GONE);
                    viewHolder.btn_download.setVisibility(View.VISIBLE);
                }
            } else if (new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".png").exists()) {
                viewHolder.download_show.setVisibility(View.VISIBLE);
                viewHolder.btn_download.setVisibility(View.GONE);
            } else {
                viewHolder.download_show.setVisibility(View.GONE);
                viewHolder.btn_download.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.btn_download.setOnClickListener(view -> {
            // Videos download from the first video_versions URL. Images download from the first
            // image candidate, the same URL used for the thumbnail. The return keeps a video from
            // also triggering the image download.
            if (Adapter_StoriesList.this.isNetworkAvailable()) {
                if (story.getMedia_type() == 2) {
                    Adapter_StoriesList.this.downloaddate(story.getVideo_versions().get(0).getUrl(), Utils.RootDirectoryInsta, "story_" + story.getId() + ".mp4", viewHolder.download_show, viewHolder.btn_download);
                    return;
                }
                Adapter_StoriesList.this.downloaddate(story.getImage_versions2().getCandidates().get(0).getUrl(), Utils.RootDirectoryInsta, "story_" + story.getId() + ".png", viewHolder.download_show, viewHolder.btn_download);
            } else {
                Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        viewHolder.mImg_share.setOnClickListener(view -> {
            try {
                File file;
                // Rebuilds the same local path as the download and bind logic, so sharing targets
                // the file a download would have written.
                if (story.getMedia_type() == 2) {
                    file = new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".mp4");
                } else {
                    file = new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".png");
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(Utils.getMimeType(file.toString()));
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared for the app. getUriForFile throws if the file lies outside
                // that provider's configured paths; the catch below logs it.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Adapter_StoriesList.this.mContext, Adapter_StoriesList.this.mContext.getPackageName() + ".provider", file));
                Adapter_StoriesList.this.mContext.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        viewHolder.mImg_delete.setOnClickListener(view -> {
            try {
                // Asks for confirmation before deleting. The dialog cannot be dismissed by tapping
                // outside it. Yes hands the adapter, the story and this holder to
                // InstaStoryDeleteListener; No uses the shared dismiss listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(Adapter_StoriesList.this.mContext);
                builder.setMessage(R.string.collage_lib_delete_message);
                builder.setPositiveButton(R.string.yes, new InstaStoryDeleteListener(Adapter_StoriesList.this, story, viewHolder));
                builder.setNegativeButton(R.string.no, DismissDialogListener.instance);
                builder.setCancelable(false);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A local file is always preferred over the network. The "path" extra holds either an
        // absolute file path or a remote URL. Before a remote video opens, the static Utils.name
        // and Utils.module_name are set; a remote image sets only Utils.name.
        viewHolder.itemView.setOnClickListener(view -> {
            if (story.getMedia_type() == 2) {
                if (new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".mp4").exists()) {
                    Intent intent = new Intent(Adapter_StoriesList.this.mContext, Activity_VideoView.class);
                    intent.putExtra("path", Utils.RootDirectoryInsta + "/story_" + story.getId() + ".mp4");
                    Adapter_StoriesList.this.mContext.startActivity(intent);
                } else if (Adapter_StoriesList.this.isNetworkAvailable()) {
                    Utils.name = "story_" + story.getId() + ".mp4";
                    Utils.module_name = "insta";
                    Intent intent = new Intent(Adapter_StoriesList.this.mContext, Activity_VideoView.class);
                    intent.putExtra("path", story.getVideo_versions().get(0).getUrl());
                    Adapter_StoriesList.this.mContext.startActivity(intent);
                } else {
                    Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else if (new File(Utils.RootDirectoryInsta, "story_" + story.getId() + ".png").exists()) {
                Intent intent = new Intent(Adapter_StoriesList.this.mContext, Activity_View_Image.class);
                intent.putExtra("path", Utils.RootDirectoryInsta + "/story_" + story.getId() + ".png");
                intent.putExtra("check", "insta");
                Adapter_StoriesList.this.mContext.startActivity(intent);
            } else if (Adapter_StoriesList.this.isNetworkAvailable()) {
                Utils.name = "story_" + story.getId() + ".png";
                Intent intent = new Intent(Adapter_StoriesList.this.mContext, Activity_View_Image.class);
                intent.putExtra("path", story.getImage_versions2().getCandidates().get(0).getUrl());
                intent.putExtra("check", "insta");
                Adapter_StoriesList.this.mContext.startActivity(intent);
            } else {
                Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }
}
