/*
 * Shows status items from a shared static list as a grid of thumbnails, each with save, share,
 * delete and open actions. onBindViewHolder checks each row for a copy in
 * Utils.RootDirectoryWhatsappShow and wires the buttons. Saving goes through downloadStatus: above
 * API 29 it copies a content URI with moveFile, and at API 29 and below it copies a plain file
 * path with copyFileOrDirectory and copyFile. ShareDatas shares the saved copy, or the source file
 * itself on older versions, through a FileProvider URI. Deletion asks for confirmation, then
 * removes the item from the list.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import app.listeners.WhatsappStatusShareListener;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;
import video.downloader.hdvideodownloader.storysaver.model.Model_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Adapter_WhatsappStatus extends RecyclerView.Adapter<Adapter_WhatsappStatus.ViewHolder> {

    /**
     * Static, so building any adapter replaces the list for every user of this field. Rows,
     * deletion and getItemCount all read it.
     */
    public static ArrayList<Model_WhatsappStatus> mFileArrayList;
    private final Context mContext;
    /**
     * Folder path with a trailing slash, so a bare file name can be appended, as in
     * str_SaveFilePath + "abc.mp4".
     */
    public final String str_SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";

    public Adapter_WhatsappStatus(Context mContext, ArrayList<Model_WhatsappStatus> mFileArrayList) {
        this.mContext = mContext;
        Adapter_WhatsappStatus.mFileArrayList = mFileArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_whatsapp_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
         // The item is looked up by the holder's current adapter position instead of the bound
         // parameter. The click lambdas below capture this Item, so they act on the status bound
         // here.
         Model_WhatsappStatus Item = mFileArrayList.get(holder.getAdapterPosition());

        // Only a URI ending in ".mp4" shows the play overlay; any other status is treated as an
        // image.
        if (Item.getUri().toString().endsWith(".mp4")) {
            holder.img_play.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setVisibility(View.GONE);
        }
        // Above API 29 the path is an encoded document URI, and the saved name is its part after
        // the last "%2F" (an encoded "/"), the same rule moveFile uses. For example,
        // "...%2Fabc.jpg" gives "abc.jpg".
        if(Build.VERSION.SDK_INT > 29){
            String[] str_SplitFile = Item.getPath().split("%2F");
            File file = new File(str_SaveFilePath, str_SplitFile[str_SplitFile.length - 1]);

            if (!file.exists()) {
                holder.btn_download.setVisibility(View.VISIBLE);
            }else {
                holder.btn_download.setVisibility(View.GONE);
            }
        }else{
            // At API 29 and below, this takes the name after the last "/", the name the copy keeps.
            String fileName = Item.getPath().substring(Item.getPath().lastIndexOf("/") + 1);
            if (!new File(str_SaveFilePath + fileName).exists()) {
                holder.btn_download.setVisibility(View.VISIBLE);
            }else {
                holder.btn_download.setVisibility(View.GONE);
            }

        }


        // Glide loads the thumbnail straight from the path string. That string is a document URI
        // above API 29 and a file path below.
        Glide.with(mContext)
                .load(Item.getPath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.img_pcw);

        // downloadStatus hides this button once the copy is written.
        holder.btn_download.setOnClickListener(view -> downloadStatus(Item, holder, view));

        holder.itemView.setOnClickListener(view -> {

            // Each tap counts toward the interstitial threshold. The counter goes back to 0 only
            // when an ad is actually shown.
            Utils.ad_count++;

            Intent intent = new Intent(mContext, WPImageViewedActivity.class);
            // The viewer gets the path, the position in mFileArrayList and SAVED set to false; the
            // other extras are passed as they stand.
            intent.putExtra("video", Item.getPath());
            intent.putExtra("atype", "1");
            intent.putExtra("pos", holder.getAdapterPosition());
            intent.putExtra("del", "abc");
            intent.putExtra("SAVED", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            mContext.startActivity(intent);

            // When Utils.isdoubleadCheck is set, this tap clears it and skips the ad check once.
            // Otherwise an interstitial is shown when the counter has reached
            // MyApplication.get_Admob_ad_count() and Activity_Main holds an ad. The cast requires
            // mContext to be an Activity, and any exception while showing is only printed.
            if(!Utils.isdoubleadCheck) {
                if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                    try {
                        InterstitialAd mInterstitialAd = Activity_Main.mInterstitialAd;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show((Activity) mContext);
                            MyApplication.appOpenManager.isAdShow = true;
                            Utils.ad_count = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                Utils.isdoubleadCheck = false;
            }
        });

        // WhatsappStatusShareListener handles sharing and receives this adapter and the bound
        // item.
        holder.share.setOnClickListener(new WhatsappStatusShareListener(this, Item));

        holder.delete.setOnClickListener(view -> {
            try {
                // The position is read again when the user confirms, because the list may have
                // shifted while the dialog was open. Above API 29 the path is a document URI, so
                // the status is checked and deleted through its documents provider.
                if (mFileArrayList.size() > 0) {
                    if (Build.VERSION.SDK_INT > 29 ? DocumentFile.fromSingleUri(mContext, Uri.parse(mFileArrayList.get(holder.getAdapterPosition()).getPath())).exists() : new File(mFileArrayList.get(holder.getAdapterPosition()).getPath()).exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.collage_lib_delete_message);
                        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The confirmed delete tries a plain File first. If no file exists at
                            // that path and the device is above API 29, it deletes through
                            // DocumentFile instead. Only a deleted plain file is rescanned, so the
                            // media store drops it.
                            File file = new File(mFileArrayList.get(holder.getAdapterPosition()).getPath());
                            if (file.exists()) {
                                file.delete();
                                callBroadCast(String.valueOf(file));
                            } else if (Build.VERSION.SDK_INT > 29) {
                                DocumentFile.fromSingleUri(mContext, Uri.parse(mFileArrayList.get(holder.getAdapterPosition()).getPath())).delete();
                            }
                            // The position is read again after the delete, and
                            // notifyDataSetChanged then rebinds every row.
                            mFileArrayList.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                            Snackbar.make(view, mContext.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
                        });
                        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

    }

    /**
     * Shares a status through an ACTION_SEND chooser of the given MIME type. Above API 29 it
     * shares the copy in the save folder, named after the last "%2F" of path, and writes that copy
     * first with moveFile if it is missing. At API 29 and below it shares the file at path
     * directly. Each share sends the file as EXTRA_STREAM through the authority packageName +
     * ".provider", along with a promotional text.
     */
    public void ShareDatas(String type, String path) {
        if (Build.VERSION.SDK_INT > 29) {
            String[] nameParts = path.split("%2F");
            String fileName = nameParts[nameParts.length - 1];
            if (new File(str_SaveFilePath + fileName).exists()) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(type);
                    File newFile = new File(str_SaveFilePath + fileName);

                    // FileProvider turns the saved file into a content URI that the receiving app
                    // can read.
                    Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", newFile);

                    share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());

                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    mContext.startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The copy must exist before the FileProvider URI below is built, so a failed
                // copy shares nothing.
                if (!moveFile(mContext, DocumentFile.fromSingleUri(mContext, Uri.parse(path)).getUri().toString())) {
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(type);
                    File newFile = new File(str_SaveFilePath + fileName);
                    Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", newFile);

                    share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    mContext.startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            File newFile = new File(path);
            if (newFile.exists()) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(type);
                File media = new File(path);
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", media);
                share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                mContext.startActivity(Intent.createChooser(share, "Share via"));
            } else {
                // A missing source file gets a toast, and nothing is shared.
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the media scanner to index filePath. The completion callback is empty, so the caller
     * does not wait for the scan.
     */
    public void callBroadCast(String filePath) {
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, (path, uri) -> {
        });
    }

    /**
     * Saving is skipped with an "Exist" toast when a file with the source's name already exists in
     * the save folder. The name is the part after the last "%2F" or "/", as moveFile names it.
     */
    public void downloadStatus(Model_WhatsappStatus Item, ViewHolder holder, View view) {
        Utils.createFileFolder();
        String savePath = Utils.RootDirectoryWhatsappShow + "/";
        // The regex splits on either separator, so "a%2Fb.jpg" and "/x/b.jpg" both give "b.jpg".
        String[] nameParts = Item.getPath().split("%2F|/");
        if (new File(savePath + nameParts[nameParts.length - 1]).exists()) {
            Toast.makeText(mContext, "Exist", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                // The button is hidden and the toast shown only once the copy is written.
                if (moveFile(mContext, DocumentFile.fromSingleUri(mContext, Uri.parse(Item.getPath())).getUri().toString())) {
                    holder.btn_download.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Status Saved", Toast.LENGTH_SHORT).show();
                }
                // The scan broadcast uses the same name moveFile gives the copy.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath + nameParts[nameParts.length - 1]))));
            } else {
                // At API 29 and below the path is a plain file, copied into savePath under its own
                // name. copyFile hides the button once the copy exists.
                copyFileOrDirectory(Item.getPath(), savePath, holder);
                Toast.makeText(mContext, "Status Saved", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Copies srcDir into dstDir under the same name and walks into directories recursively. A file
     * "s/a.jpg" copied to "d/" lands at "d/a.jpg", and a folder "s/f" has each child copied into
     * "d/f". Any exception, including one from a directory that cannot be listed, is caught and
     * printed here.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir, ViewHolder holder) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {
                String[] files = src.list();
                for (String file : files) {
                    String src1 = (new File(src, file)).getPath();
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1, holder);
                }
            } else {
                copyFile(src, dst, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the parent folders and an empty destination file if they are missing. It then
     * transfers source.size() bytes from position 0 between file channels, which
     * try-with-resources closes. When the destination exists afterwards, the row's button is
     * hidden and a media-scan broadcast is sent for destFile.
     */
    public void copyFile(File sourceFile, File destFile, ViewHolder holder) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try (FileChannel source = new FileInputStream(sourceFile).getChannel(); FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());
            if (destFile.exists()) {
                holder.btn_download.setVisibility(View.GONE);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
            } else {
                holder.btn_download.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the bytes from the content URI uriString into the save folder and leaves the source in
     * place. Returns true only when the loop and the broadcast complete without an IOException.
     */
    public boolean moveFile(Context mContext, String uriString) {
        // The folder must exist before the output stream is opened on a file inside it.
        File saveFolder = Utils.RootDirectoryWhatsappShow;
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        // the part after the last "%2F" (encoded "/") of the document URI is the file name
        String[] nameParts = uriString.split("%2F");
        String fileName = nameParts[nameParts.length - 1];
        // The destination is a file URI built from the same name the other methods check for, and
        // the ContentResolver opens it for writing.
        Uri destinationFileUri = Uri.fromFile(new File(str_SaveFilePath + fileName));
        // Both streams are closed by try-with-resources, also when the copy throws.
        try (InputStream in = mContext.getContentResolver().openInputStream(Uri.parse(uriString));
             OutputStream out = mContext.getContentResolver().openOutputStream(destinationFileUri, "w")) {

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.flush();
            out.close();

            // The scan broadcast is sent only after the whole copy, so the media store sees the
            // finished file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(destinationFileUri);
            mContext.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mFileArrayList.size();
    }

    /**
     * Holds the views of one items_whatsapp_view row, each looked up once when the holder is
     * created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView img_pcw;
        public final ImageView img_play;
        public final TextView btn_download;
        public final ImageView share;
        public final ImageView delete;


        public ViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.cv_wp);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            img_pcw = itemView.findViewById(R.id.pcw);
            img_play = itemView.findViewById(R.id.iv_play);
            btn_download = itemView.findViewById(R.id.tv_download);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);

        }
    }
}
