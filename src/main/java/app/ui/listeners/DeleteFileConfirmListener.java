/*
 * Runs when the user confirms a delete. If the checked file still exists, it deletes the source
 * file, reports that path to the adapter's callBroadCast, drops the row from the adapter's strings
 * list and refreshes the RecyclerView around it. Once the list is empty, the Activity behind the
 * adapter's context is finished. Any exception in these steps is swallowed and skips the dismiss
 * call, so the dialog can stay open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_FilesView;

public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final Adapter_FilesView adapter;
    public final File file;
    public final File sourceFile;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Adapter_FilesView adapter = this.adapter;
        File file = this.file;
        File sourceFile = this.sourceFile;
        int position = this.position;
        try {
            if (file.exists()) {
                if (sourceFile.exists()) {
                    sourceFile.delete();
                    adapter.callBroadCast(sourceFile.toString());
                }
                adapter.strings.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds rows from the removed index onward; for example, removing index 1 of 3
                // leaves a size of 2, so the call is notifyItemRangeChanged(1, 2).
                adapter.notifyItemRangeChanged(position, adapter.strings.size());
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.mContext, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                if (adapter.strings.size() == 0) {
                    ((Activity) adapter.mContext).finish();
                }
            }
            dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    public DeleteFileConfirmListener(Adapter_FilesView adapter, File file, File sourceFile, int position) {
        this.adapter = adapter;
        this.file = file;
        this.sourceFile = sourceFile;
        this.position = position;
    }
}
