/*
 * Shows search history users as cards with the username as title and the high-resolution picture.
 * Binding resets each view when the model field is null, because recycled holders would otherwise
 * keep an earlier user's text or image. Each holder gets its own SearchHistoryClickListener for
 * clicks. All rows share one long-click listener instance. The click listener can reach
 * adapterClick through the holder's adapter field once setClickListener has been called.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SearchHistoryClickListener;
import app.ui.listeners.SearchHistoryLongClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

public class Adapter_SearchHistory extends RecyclerView.Adapter<Adapter_SearchHistory.CustomViewHolder> {
    public AdapterClickInterface adapterClick;
    private final List<UserModel> model_users;

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_width and layout_height on the card's XML root are not
        // applied.
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_multipurpose, null));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        /**
         * Gives the per-holder click listener access to the enclosing adapter's data and callback.
         */
        public final Adapter_SearchHistory adapter = Adapter_SearchHistory.this;


        public final TextView mTxtHistoryTitle;
        public final ImageView mImgHistoryImage;

        public CustomViewHolder(View view) {
            super(view);


            mTxtHistoryTitle = view.findViewById(R.id.card_multipurpose_title);
            mImgHistoryImage = view.findViewById(R.id.image);


            view.setOnClickListener(new SearchHistoryClickListener(this));
            // One shared instance for every row, so it only has the long-pressed View that
            // onLongClick passes in.
            view.setOnLongClickListener(SearchHistoryLongClickListener.INSTANCE);
        }
    }


    public Adapter_SearchHistory(Context context, List<UserModel> list) {
        this.model_users = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        List<UserModel> list = this.model_users;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        UserModel user_model = this.model_users.get(position);
        // A null username or hd_dp clears that view, since holders are recycled and would still
        // show an earlier user's text or image.
        if (user_model.getUsername() != null) {
            holder.mTxtHistoryTitle.setText("" + user_model.getUsername());
        } else {
            holder.mTxtHistoryTitle.setText("");
        }
        if (user_model.getHd_dp() != null) {
            RequestCreator request = Picasso.get().load(user_model.getHd_dp());
            request.placeholder(R.drawable.man_user);
            request.error(R.drawable.man_user);
            request.into(holder.mImgHistoryImage, null);

        } else {
            // Cancels a Picasso load still pending for this recycled view; otherwise it could
            // finish later and replace the default image with a previous user's picture.
            Picasso.get().cancelRequest(holder.mImgHistoryImage);
            holder.mImgHistoryImage.setImageResource(R.drawable.man_user);
        }
    }

    /**
     * adapterClick stays null until this is called.
     */
    public void setClickListener(AdapterClickInterface adapterClickInterface) {
        this.adapterClick = adapterClickInterface;
    }
}
