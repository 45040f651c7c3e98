/*
 * Glide listener that ties a tile's spinner to its preview load. The spinner is hidden when the
 * image arrives and left showing when the load fails.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PreviewLoadListener implements RequestListener<Drawable> {

    public final ProgressBar progressBar;

    public PreviewLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // On failure the spinner is set visible, so a tile whose preview never loads keeps showing
        // progress.
        this.progressBar.setVisibility(View.VISIBLE);
        // Returning false lets Glide carry on with its normal handling, such as any error
        // placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        this.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still put the loaded drawable into the ImageView.
        return false;
    }
}
