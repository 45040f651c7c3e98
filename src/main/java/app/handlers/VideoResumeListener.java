package app.handlers;

import com.downloader.OnStartOrResumeListener;

public final class VideoResumeListener implements OnStartOrResumeListener {
    /**
     * One shared instance is enough because it holds no state.
     */
    public static final VideoResumeListener INSTANCE = new VideoResumeListener();

    @Override
    public final void onStartOrResume() {
        // Nothing to do when the download starts or resumes
    }
}
