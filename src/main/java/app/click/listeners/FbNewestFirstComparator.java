package app.click.listeners;

import java.io.File;
import java.util.Comparator;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Fb_Download;

/**
 * Sorts Files newest first by lastModified. file2 is compared to file to reverse the order.
 */
public final class FbNewestFirstComparator implements Comparator {
    public static final FbNewestFirstComparator INSTANCE = new FbNewestFirstComparator();

    @Override
    public final int compare(Object o, Object o2) {
        File file = (File) o;
        File file2 = (File) o2;
        int DEFAULT_VALUE = Fragment_Fb_Download.DEFAULT_INDEX;
        return Long.valueOf(file2.lastModified()).compareTo(file.lastModified());
    }
}
