/*
 * Shows a grid of preview images for a list of Model_Creater entries, with each cell made square
 * from Activity_DP_ScrollableTabs.mWidth. Each bind reads a boolean from the "MyPREFERENCES"
 * shared preferences, keyed by the entry's Preview string, and shows the tag badge only when the
 * entry is isPro and that stored flag is not true. Glide loads the same Preview string into the
 * image, and a progress bar stays visible until the load succeeds. Tapping a cell stores its
 * position in pos and starts Activity_ZenvoLio with the link, category position and isPro flag as
 * extras.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_Creater;

public class Adapter_Creater extends RecyclerView.Adapter<Adapter_Creater.Holder> {

    /**
     * The list is kept by reference, so a caller that changes it must call a notify method for the
     * grid to refresh.
     */
    private final List<Model_Creater> list;
    private final Context mcontext;
    /**
     * Holds the adapter position of the most recently tapped cell, and stays 0 until the first
     * tap.
     */
    public int pos;

    public Adapter_Creater(Context mcontext, List<Model_Creater> list) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // A missing key yields false, so a pro entry shows its tag until this preference is set to
        // true for its Preview value.
        Boolean status = mcontext.getSharedPreferences("MyPREFERENCES",
                Context.MODE_PRIVATE).getBoolean(list.get(position).Preview, false);
        if (list.get(position).isPro && !status) {
            holder.mTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTag.setVisibility(View.GONE);
        }
        RequestOptions requestOptions = new RequestOptions();
        // The bar is shown again on every bind because a recycled holder may still have it hidden
        // from an earlier item.
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(mcontext).setDefaultRequestOptions(requestOptions)
                .load(list.get(position).Preview)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the bar stays visible, and returning false lets Glide apply
                        // its default failure handling to the target.
                        holder.progressBar.setVisibility(View.VISIBLE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still set the drawable into mImgBorder
                        // itself.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.mImgBorder);
        // The lambda captures the position from bind time, which goes stale if items are inserted
        // or removed without a rebind.
        holder.mView.setOnClickListener(view -> {
            pos = position;
            Intent intent = new Intent(mcontext, Activity_ZenvoLio.class);
            // Concatenating with an empty string turns a null Preview into the text "null" rather
            // than a null extra.
            intent.putExtra("link", ("") + list.get(position).Preview);
            intent.putExtra("Position_Category", list.get(position).position);
            intent.putExtra("isPro", list.get(position).isPro);
            mcontext.startActivity(intent);

        });
        // The cell side is the stored width divided by 4.8; for example, 1080 / 4.8 = 225 pixels
        // for both height and width.
        int width = (int) ((Activity_DP_ScrollableTabs.mWidth) / 4.8);
        holder.relativeLayout.getLayoutParams().height = width;
        holder.relativeLayout.getLayoutParams().width = width;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mcontext).inflate(R.layout.items_gridpixabay, parent, false));
    }

    /**
     * Looks up the cell's views once per inflated item, so each bind only updates them.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private final AppCompatImageView mTag;
        private final ProgressBar progressBar;
        private final ImageView mImgBorder;
        private final View mView;
        private final RelativeLayout relativeLayout;

        public Holder(View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.img_new);
            progressBar = itemView.findViewById(R.id.progres);
            mView = itemView.findViewById(R.id.click);
            relativeLayout = itemView.findViewById(R.id.rel_gradiant);
            mImgBorder = itemView.findViewById(R.id.imgItemBorder);

        }
    }
}
