/*
 * Lists user search results as rows with a circular profile picture, username, full name and
 * verified badge. Every view type gets the same row layout, but only rows whose model reports
 * display type 0 are filled in during binding. Each holder has a SearchDataClickListener for row
 * clicks. Through the holder's adapter field, that listener can reach the model list and
 * adapterClick once setListener has been called.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.listeners.SearchDataClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;

public class Adapter_SearchData extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AdapterClickInterface adapterClick;
    public final List<InstaUserModel> modelInstaUsers;

    public Adapter_SearchData(Context context, List<InstaUserModel> list) {
        this.modelInstaUsers = list;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter to the click listener, which is given only this holder.
         */
        public final Adapter_SearchData adapter = Adapter_SearchData.this;

        public final CircleImageView imageView;


        public final TextView mTxtUserName;
        public final TextView mFullName;
        public final ImageView mVerifiedIcon;

        public CustomViewHolder(View view) {
            super(view);


            imageView = view.findViewById(R.id.image);

            mTxtUserName = view.findViewById(R.id.usernameTv);
            mFullName = view.findViewById(R.id.fullnameTv);
            mVerifiedIcon = view.findViewById(R.id.verifiedIcon);


            // Set once per holder with no position, so the clicked item has to be found from the
            // holder at click time, not from an index captured here.
            view.setOnClickListener(new SearchDataClickListener(this));

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the row's layout params from the parent
        // without attaching it; RecyclerView adds the view itself.
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_user, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so getItemViewType and
        // onBindViewHolder are never called with it.
        List<InstaUserModel> list = this.modelInstaUsers;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's display type becomes the RecyclerView view type, so holders are pooled and
        // recycled separately per type.
        return this.modelInstaUsers.get(position).getDisplay_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final InstaUserModel model_user = this.modelInstaUsers.get(position);
            // Rows of any other type, for example 1, keep the layout's default content because
            // nothing is bound for them.
            if (viewHolder.getItemViewType() == 0) {
                final CustomViewHolder holder = (CustomViewHolder) viewHolder;
                // An empty address loads nothing and shows the placeholder (Picasso throws on "").
                RequestCreator request = Picasso.get().load(TextUtils.isEmpty(model_user.getProfile_pic_url()) ? null : model_user.getProfile_pic_url());
                request.placeholder(R.drawable.man_user);
                request.error(R.drawable.man_user);
                request.into(holder.imageView, null);


                holder.mTxtUserName.setText(model_user.getUsername());
                try {
                    // INVISIBLE rather than GONE keeps the badge's space, so text does not shift
                    // between verified and unverified rows.
                    if (model_user.isIs_verified()) {
                        holder.mVerifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.mVerifiedIcon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.mFullName.setText(model_user.getFull_name());


            }
        } catch (Exception unused) {
        }
    }

    public void setListener(AdapterClickInterface adapterClickInterface) {
        this.adapterClick = adapterClickInterface;
    }
}
