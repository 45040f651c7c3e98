/*
 * Binds thumbnails straight from the application-wide selected list, so the row count and order
 * always follow that list. A remove tap deletes the entry at the row's current position, rebinds
 * every row, then reports the removed model to the listener.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.zenvolio.InterfaceOnItemClickListner;

/**
 * The current selection (MyApplication's selected images) as thumbnails. While the panel is
 * expanded (aBoolean) each one has a remove button; removing tells the listener.
 */
public class Adapter_SelectedImage extends RecyclerView.Adapter<Adapter_SelectedImage.Holder> {

    /**
     * Read only in onBindViewHolder. After changing it, call notifyDataSetChanged so visible rows
     * show or hide their remove button.
     */
    public boolean aBoolean = false;
    private final MyApplication myApplication = MyApplication.getInstance();
    private final LayoutInflater layoutInflater;
    private final RequestManager requestManager;
    private InterfaceOnItemClickListner<Object> onItemClickListner;

    public Adapter_SelectedImage(Context context) {
        layoutInflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return myApplication.getSelectedImages().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // Glide loads the picture from the file path. Rows reuse views, so each bind sets both the
        // picture and the remove handler again.
        ImageDataModel imageDataModel = myApplication.getSelectedImages().get(i);
        requestManager.load(imageDataModel.image_Path_sd).into(holder.mPic);
        holder.mRemove.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        holder.mRemove.setOnClickListener(view -> {
            // The row's current position, since earlier removals shift the rows.
            int position = holder.getAdapterPosition();
            // The row is already leaving the list, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            myApplication.removeSelectedImage(position);
            // A full rebind rather than a single-item removal, so the positions and captured
            // models of later rows refresh together.
            notifyDataSetChanged();
            if (onItemClickListner != null) {
                // Sends the model captured at bind time, which is the one just removed.
                onItemClickListner.onItemClick(view, imageDataModel);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(layoutInflater.inflate(R.layout.item_selected_image, viewGroup, false));
    }

    public void setOnItemClickListner(InterfaceOnItemClickListner<Object> onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView mPic;
        public final View mRemove;

        public Holder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.img_selected);
            mRemove = itemView.findViewById(R.id.btn_remove_selected);
        }
    }
}
