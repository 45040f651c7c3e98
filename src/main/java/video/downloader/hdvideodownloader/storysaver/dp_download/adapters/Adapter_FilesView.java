/*
 * Shows a list of file paths as rows. Each row has the file name, a Picasso thumbnail loaded from
 * the file, and share and delete buttons. onBindViewHolder reads the path at the row's position
 * and attaches listener objects that receive this adapter plus the position or File, so the clicks
 * are handled by those listeners. They can reach interfaceAdapterClick once setListner has been
 * called. callBroadCast asks the media scanner to index one path and reports completion to a
 * shared listener instance.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.adapters;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DeleteFileClickListener;
import app.ui.listeners.FilesViewClickListener;
import app.ui.listeners.ShareFileClickListener;
import app.ui.listeners.MediaScanCompletedListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;

public class Adapter_FilesView extends RecyclerView.Adapter<Adapter_FilesView.CustomViewHolder> {
    public final Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    public final ArrayList<String> strings;
    public AdapterClickInterface interfaceAdapterClick;

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_width and layout_height set on the row's
        // XML root are not applied.
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_file, null));
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {


        public final TextView mName;
        public final ImageView mImgShowimage;
        public final ImageView mImgShare;
        public final ImageView mImgDelete;

        public CustomViewHolder(View view) {
            super(view);


            mName = view.findViewById(R.id.content);

            mImgShowimage = view.findViewById(R.id.image);
            mImgShare = view.findViewById(R.id.shareID);
            mImgDelete = view.findViewById(R.id.deleteID);


        }
    }


    public Adapter_FilesView(Context context, ArrayList<String> arrayList) {

        strings = arrayList;
        mContext = context;
    }

    public void callBroadCast(String str) {
        // Passing null MIME types makes the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(mContext, new String[]{str}, null, MediaScanCompletedListener.INSTANCE);
    }


    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {

        File file = new File(strings.get(position));

        customViewHolder.mName.setText(file.getName());

        Picasso imageLoader = Picasso.get();
        // A relative path is resolved against the process's current directory before it becomes a
        // file Uri.
        File absoluteFile = file.getAbsoluteFile();
        Objects.requireNonNull(imageLoader);
        RequestCreator request;
        if (absoluteFile == null) {
            request = imageLoader.load((Uri) null);
        } else {
            Uri uri = Uri.fromFile(absoluteFile);
            request = imageLoader.load(uri);
        }
        // Placeholder and error use the same drawable, so a missing or undecodable file still
        // shows the default user image.
        request.placeholder(R.drawable.man_user);
        request.error(R.drawable.man_user);
        request.into(customViewHolder.mImgShowimage, null);


        // Each listener captures position at bind time. If items are inserted or removed without
        // a rebind, a click reports a stale index.
        customViewHolder.mImgShowimage.setOnClickListener(new FilesViewClickListener(this, position));

        // Share gets the File itself rather than an index, so it does not depend on the row
        // staying at the same position.
        customViewHolder.mImgShare.setOnClickListener(new ShareFileClickListener(this, file));

        // Delete receives both the File to act on and the row index captured at bind time.
        customViewHolder.mImgDelete.setOnClickListener(new DeleteFileClickListener(this, file, position));
    }

    /**
     * interfaceAdapterClick stays null until this is called.
     */
    public void setListner(AdapterClickInterface listner) {
        this.interfaceAdapterClick = listner;
    }
}
