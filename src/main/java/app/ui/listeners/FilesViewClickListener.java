/*
 * Row click handler for the files adapter. It forwards the clicked view to the adapter's
 * interfaceAdapterClick callback with the index captured when the listener was created, not the
 * holder's current position.
 */
package app.ui.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_FilesView;

public final class FilesViewClickListener implements View.OnClickListener {
    public final Adapter_FilesView adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Adapter_FilesView adapter = this.adapter;
        int pos = this.position;
        adapter.interfaceAdapterClick.onClick(view, pos);
    }

    public FilesViewClickListener(Adapter_FilesView adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
}
