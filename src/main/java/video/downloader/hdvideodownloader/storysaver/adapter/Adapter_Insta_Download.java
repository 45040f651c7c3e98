/*
 * RecyclerView adapter over a list of file paths that the caller supplies and keeps. mStrings
 * holds that same list, so changes made through either side are seen by both. Each bound row loads
 * the file with Glide, shows the play icon only for paths ending in .mp4 and always hides the
 * download label. Row, share and delete taps go to listener objects that receive this adapter and
 * the row's position. callBroadCast asks the media scanner to rescan one path.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.listeners.InstaClickListener;
import app.listeners.InstaDeleteClickListener;
import app.listeners.ShareInstaClickListener;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_InstaClick;

/** Grid of saved files (Instagram, Facebook and WhatsApp saved tabs): thumbnail, share, delete. */
public class Adapter_Insta_Download extends RecyclerView.Adapter<Adapter_Insta_Download.ViewHolder> {
    public Context mContext;
    public ArrayList<String> mStrings;
    /**
     * Kept on the adapter because the click listeners are given the adapter, not this interface.
     */
    public Interface_InstaClick mInstaClick;

    public Adapter_Insta_Download(Context context, ArrayList<String> strings, Interface_InstaClick instaClick) {
        this.mContext = context;
        this.mStrings = strings;
        this.mInstaClick = instaClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = mStrings.get(position);
        Glide.with(mContext).load(new File(path)).into(holder.pcw);
        // The check is by exact suffix and case-sensitive: "a.mp4" shows the play icon, "a.MP4"
        // does not.
        holder.iv_play.setVisibility(path.endsWith(".mp4") ? View.VISIBLE : View.GONE);
        holder.tv_download.setVisibility(View.GONE);
        // Each listener captures the position at bind time, so after an item is removed the rows
        // must be rebound (a notify call) for positions to match the paths again.
        holder.itemView.setOnClickListener(new InstaClickListener(this, position));
        holder.share.setOnClickListener(new ShareInstaClickListener(this, position));
        holder.delete.setOnClickListener(new InstaDeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return mStrings.size();
    }

    /** Tells the media store that the file changed (deleted here). */
    public void callBroadCast(String path) {
        // The null callback means no notice comes back when the scan finishes.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pcw;
        final ImageView iv_play;
        final ImageView share;
        final ImageView delete;
        final TextView tv_download;

        ViewHolder(View view) {
            super(view);
            pcw = view.findViewById(R.id.pcw);
            iv_play = view.findViewById(R.id.iv_play);
            share = view.findViewById(R.id.share);
            delete = view.findViewById(R.id.delete);
            tv_download = view.findViewById(R.id.tv_download);
        }
    }
}
