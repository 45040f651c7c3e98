package app.listener.twitter;

import java.io.File;
import java.util.Comparator;

import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Fragment_Tw_Downloaded;

// Orders files newest first
public final  class FileDateComparator implements Comparator {
    public static final  FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int defaultIndex = Fragment_Tw_Downloaded.DEFAULT_INDEX;
        // Comparing obj2 to obj reverses the order. Files that don't exist report 0 and sort last.
        return Long.valueOf(((File) obj2).lastModified()).compareTo(Long.valueOf(((File) obj).lastModified()));
    }
}
