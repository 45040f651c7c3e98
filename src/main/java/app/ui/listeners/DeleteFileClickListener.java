/*
 * Click handler for a file row's delete control. It opens a confirmation dialog that can't be
 * cancelled, so the user must pick a button. Cancel closes the dialog through the shared
 * DismissDialogListener. Delete passes the adapter, the file and its row position to
 * DeleteFileConfirmListener, which does the actual removal.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_FilesView;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final Adapter_FilesView adapter;
    public final File file;
    public final int position;

    @Override
    public final void onClick(View view) {
        Adapter_FilesView adapter = this.adapter;
        File file = this.file;
        int position = this.position;
        // A second File for the same path goes to the confirm listener as its existence check,
        // while the original is the one it deletes.
        File file2 = new File(file.getPath());
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
        builder.setTitle("Delete Alert!");
        builder.setMessage("Are you sure want to delete this file?");
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
        builder.setPositiveButton("Delete", new DeleteFileConfirmListener(adapter, file2, file, position));
        builder.create().show();
    }

    public DeleteFileClickListener(Adapter_FilesView adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }
}
