/*
 * Lists one row per album from the shared album map, sorted by name without regard to case, and
 * keeps the selected album id in MyApplication. The constructor copies the album keys, sorts them
 * and marks the first as selected. Each row shows the first image's folder name and picture,
 * loaded through Glide, with a checkbox ticked only for the selected id. A tap stores that row's
 * id as selected, passes its first image to the registered listener, and rebinds every row so that
 * only the new album is ticked.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.zenvolio.InterfaceOnItemClickListner;

public class Adapter_AlbumById extends RecyclerView.Adapter<Adapter_AlbumById.Holder> {

    private final LayoutInflater layoutInflater;
    private final MyApplication instance = MyApplication.getInstance();
    public final RequestManager requestManager;
    /**
     * A copy of the map's keys taken when the adapter is built, so albums added to the map later
     * do not appear.
     */
    private final ArrayList<String> albumIds = new ArrayList<>(this.instance.getAllAlbum().keySet());
    private InterfaceOnItemClickListner<Object> onItemClickListnerInterface;

    public class Holder extends RecyclerView.ViewHolder {
        private final View view;
        public final ImageView mimgView;
        public final TextView textView;
        public final CheckBox mSelect;
        public final View itemView;

        public Holder(View view_) {
            super(view_);
            itemView = view_;
            mSelect = view_.findViewById(R.id.folder_checkbox_select);
            mimgView = view_.findViewById(R.id.img_folders_main);
            textView = view_.findViewById(R.id.folders_txt_main);
            view = view_.findViewById(R.id.viewclikers);
        }

        public void onItemClick(View view, Object obj) {
            // Forwards to the adapter's listener only when one is set; the row click in
            // onBindViewHolder calls that listener directly.
            if (Adapter_AlbumById.this.onItemClickListnerInterface != null) {
                Adapter_AlbumById.this.onItemClickListnerInterface.onItemClick(view, obj);
            }
        }
    }

    public static class AlbumNameComparator implements Comparator<String> {
        @Override
        public int compare(String str, String str2) {
            // Example: "beta" sorts before "Cat" here, while plain compareTo would put "Cat"
            // first.
            return str.compareToIgnoreCase(str2);
        }
    }

    public Adapter_AlbumById(Context context) {
        requestManager = Glide.with(context);
        Collections.sort(this.albumIds, new AlbumNameComparator());
        // With no albums, the selected folder id is left as it was.
        if (this.albumIds.size() > 0) {
            this.instance.setSelectedFolderId(this.albumIds.get(0));
        }
        this.layoutInflater = LayoutInflater.from(context);
    }

    public String getItem(int i) {
        return this.albumIds.get(i);
    }

    @Override
    public int getItemCount() {
        return this.albumIds.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        String item = getItem(i);
        // Each album must hold at least one image, because the row is built from its first one.
        final ImageDataModel imageDataModel = this.instance.getImageByAlbum(item).get(0);
        holder.textView.setSelected(true);
        holder.textView.setText(imageDataModel.folderName);
        requestManager.load(imageDataModel.image_Path_sd).into(holder.mimgView);
        // Only the row whose id equals the stored selection is ticked.
        holder.mSelect.setChecked(item.equals(this.instance.getSelectedFolderId()));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Adapter_AlbumById.this.instance.setSelectedFolderId(item);
                if (onItemClickListnerInterface != null) {
                    onItemClickListnerInterface.onItemClick(view, imageDataModel);
                }
                // Rebinds all rows so the tick moves to the newly selected album.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(this.layoutInflater.inflate(R.layout.items, viewGroup, false));
    }

    public void setOnItemClickListner(InterfaceOnItemClickListner<Object> interfaceOnItemClickListner) {
        this.onItemClickListnerInterface = interfaceOnItemClickListner;
    }
}
