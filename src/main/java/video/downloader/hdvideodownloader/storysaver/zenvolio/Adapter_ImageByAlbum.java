/*
 * Shows the images in Activity_PhotoSelection.imageDataModels as thumbnails loaded through Glide,
 * and lets the user pick one into the selection held by MyApplication. The adapter reads that
 * shared static list directly for its count and items, so the list must not change without the
 * adapter being notified. A tap on a row checks that the thumbnail has loaded and that the
 * one-image limit is not reached. It then adds the item to the selection, rebinds that row, and
 * passes the item to the listener set through setOnItemClickListner.
 */
package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dpcreater.*;

public class Adapter_ImageByAlbum extends RecyclerView.Adapter<Adapter_ImageByAlbum.Holder> {

    private InterfaceOnItemClickListner<Object> objectOnItemClickListnerInterface;
    private final MyApplication myApplication = MyApplication.getInstance();
    private final LayoutInflater layoutInflater;
    private final RequestManager requestManager;

    public Adapter_ImageByAlbum(Context context) {
        layoutInflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    /**
     * Returns the raw list entry as Object; onBindViewHolder casts it back to ImageDataModel.
     */
    public Object getItem(int position) {
        return Activity_PhotoSelection.imageDataModels.get(position);
    }

    @Override
    public int getItemCount() {
        return Activity_PhotoSelection.imageDataModels.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {

        final ImageDataModel imageDataModel = (ImageDataModel) getItem(i);

        holder.textView.setVisibility(View.GONE);
        holder.textView.setSelected(true);
        // A counter of 0 gives empty text, any other value its digits, so a counter of 3 shows
        // "3".
        holder.textView.setText(imageDataModel.image_Counter == 0 ? "" : String.valueOf(imageDataModel.image_Counter));

        // Glide loads asynchronously, so the view may still have no drawable when the row is first
        // tapped.
        requestManager.load(imageDataModel.image_Path_sd).into(holder.mPic);

        holder.view.setOnClickListener(view -> {
            // With no drawable yet, meaning Glide has not delivered an image, the tap is refused
            // and nothing is selected.
            if (holder.mPic.getDrawable() == null) {
                Toast.makeText(myApplication, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                return;
            }

            // The selection is capped at one image: once MyApplication holds exactly one, further
            // taps only show the toast.
            if (myApplication.getSelectedImages().size() == 1) {
                Toast.makeText(myApplication, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
            } else {

                myApplication.addSelectedImage(imageDataModel);
                // Rebinds just this row, using the position captured when it was bound.
                notifyItemChanged(i);

                // The listener is optional; without one, the selection is still recorded.
                if (Adapter_ImageByAlbum.this.objectOnItemClickListnerInterface != null) {
                    Adapter_ImageByAlbum.this.objectOnItemClickListnerInterface.onItemClick(view, imageDataModel);
                }
            }
        });
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(layoutInflater.inflate(R.layout.items_by_folder, viewGroup, false));
    }

    public void setOnItemClickListner(InterfaceOnItemClickListner<Object> objectOnItemClickListnerInterface) {
        this.objectOnItemClickListnerInterface = objectOnItemClickListnerInterface;
    }

    /**
     * view1 is the whole row, while view is the child that receives the click listener.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public final View view1;
        public final ImageView mPic;
        public final TextView textView;
        public final View view;

        public Holder(View itemView) {
            super(itemView);

            view1 = itemView;
            mPic = itemView.findViewById(R.id.img_folders_main);
            textView = itemView.findViewById(R.id.folders_txt_main);
            view = itemView.findViewById(R.id.viewclikers);
        }


        public void onItemClick(View view, Object t) {
            if (Adapter_ImageByAlbum.this.objectOnItemClickListnerInterface != null) {
                Adapter_ImageByAlbum.this.objectOnItemClickListnerInterface.onItemClick(view, t);
            }
        }

    }
}
