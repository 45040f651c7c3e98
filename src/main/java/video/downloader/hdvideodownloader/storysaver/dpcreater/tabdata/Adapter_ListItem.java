/*
 * Binds ItemDP entries into preview tiles. setItems replaces the backing list and redraws. Each
 * bind puts a circular mask over the user's chosen picture, loads the item preview while a spinner
 * shows, and displays a lock badge for pro items that have not been unlocked. Binding reads
 * Activity_ZenvoLio.mContext, which the holder factory sets, so view creation has to come before
 * binding.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;
import video.downloader.hdvideodownloader.storysaver.dpcreater.view.MaskableFrameLayout;

public final class Adapter_ListItem extends RecyclerView.Adapter<Adapter_ListItem.ItemViewHolder> {
    /**
     * Owned by the adapter and changed only through setItems, so the item count and bound
     * positions stay consistent with the last notify.
     */
    private final ArrayList<ItemDP> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // Holders are recycled, so every piece of view state below
        // is set again on each bind, not only when the holder is created.
        itemViewHolder.itemView.findViewById(R.id.rel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        MaskableFrameLayout maskableFrameLayout = itemViewHolder.itemView.findViewById(R.id.mask_main);
        ImageView maskImage = itemViewHolder.itemView.findViewById(R.id.mask_img_1);
        ImageView previewImage = itemViewHolder.itemView.findViewById(R.id.img);
        ProgressBar progressBar = itemViewHolder.itemView.findViewById(R.id.progres);
        ImageView imageView3 = itemViewHolder.itemView.findViewById(R.id.img_new);
        ItemDP list2 = this.list.get(i);
        // Clearing the mask before setting the circle drawable resets whatever mask a recycled
        // holder still carries.
        maskableFrameLayout.setMask(null);
        maskableFrameLayout.setMask(R.drawable.mask_circle);
        // The user's selected picture goes into the mask layer only when a path exists; with no
        // path the load is skipped.
        if (MyApplication.mSelectPath != null) {
            Glide.with(Activity_ZenvoLio.mContext).load(MyApplication.mSelectPath).into(maskImage);
        }
        RequestOptions options = new RequestOptions();
        // The spinner is shown before each load; PreviewLoadListener hides it once the preview is
        // ready.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(Activity_ZenvoLio.mContext).setDefaultRequestOptions(options).load(list2.getPreview()).listener(new PreviewLoadListener(progressBar)).into(previewImage);
        // The unlock flag is stored in "MyPREFERENCES" under the item's preview string and
        // defaults to false when absent.
        boolean unlocked = Activity_ZenvoLio.mContext.getSharedPreferences("MyPREFERENCES", 0).getBoolean(list2.getPreview(), false);
        // The badge shows (0 is VISIBLE) only for a pro item that is still locked; a pro item
        // whose key is true, or any free item, gets 8 (GONE).
        if (list2.getIsPro() && !unlocked) {
            imageView3.setVisibility(0);
        } else {
            imageView3.setVisibility(8);
        }
        previewImage.setOnClickListener(new ItemDPClickListener(list2));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return ItemViewHolder.Companion.create(viewGroup);
    }

    /**
     * The entries are copied into the adapter's own list, so later edits to the caller's list do
     * not show until setItems is called again.
     */
    public final void setItems(List<ItemDP> items) {
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Single shared factory instance; onCreateViewHolder creates every holder through its
         * create method.
         */
        public static final Companion Companion = new Companion();

        public ItemViewHolder(View view) {
            super(view);
        }

        public static final class Companion {
            private Companion() {
            }

            public final ItemViewHolder create(ViewGroup viewGroup) {
                // onBindViewHolder uses this context for Glide and preferences. RecyclerView
                // creates a holder before it binds one, so the context is set by then. The
                // application context keeps the static field from holding the activity.
                Activity_ZenvoLio.mContext = viewGroup.getContext().getApplicationContext();
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_demo, viewGroup, false);
                return new ItemViewHolder(inflate);
            }
        }
    }
}
