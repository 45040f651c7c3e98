/*
 * Shows stories as a row of round avatars with shortened names, loaded with Glide. setList copies
 * a new list into the adapter's own list and redraws every row. Taps on an avatar go to
 * StoryClickListener with the tapped model.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.StoryClickListener;

import video.downloader.hdvideodownloader.storysaver.FbStoryModel;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.interfaces.FbStoryClick;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder> {
    public Context context;
    /**
     * Starts empty; setList refills this same list object instead of replacing it.
     */
    public ArrayList<FbStoryModel> list = new ArrayList<>();
    public FbStoryClick fbStoryClick;

    public StoryAdapter(Context context, FbStoryClick fbStoryClick) {
        this.context = context;
        this.fbStoryClick = fbStoryClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.story_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FbStoryModel fbStoryModel = list.get(position);
        Glide.with(context).load(fbStoryModel.getDp()).into(holder.dp);

        String userName = fbStoryModel.getName();
        // Names longer than 10 characters keep their first 9 and gain "...", so "abcdefghijk"
        // shows as "abcdefghi...". A name of exactly 10 characters stays whole, and a null name
        // shows as empty.
        if (userName == null) {
            userName = "";
        }
        if (userName.length() > 10) {
            userName = userName.substring(0, 9) + "...";
        }
        holder.username.setText(userName);
        holder.dp.setOnClickListener(new StoryClickListener(this, fbStoryModel));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument is ignored and the current items stay. Otherwise the items are copied in and
     * every row is rebound.
     */
    public void setList(List<FbStoryModel> list) {
        if (list == null)
            return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView dp;
        public TextView username;

        public ViewHolder(View itemView) {
            super(itemView);
            dp = itemView.findViewById(R.id.dp);
            username = itemView.findViewById(R.id.username);
        }
    }
}
