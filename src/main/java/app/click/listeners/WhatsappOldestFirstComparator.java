package app.click.listeners;

import java.io.File;
import java.util.Comparator;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Whatsapp_Saved;

/**
 * Sorts Files oldest first by lastModified. Missing files report 0, so they come first.
 */
public final class WhatsappOldestFirstComparator implements Comparator {
    public static final WhatsappOldestFirstComparator INSTANCE = new WhatsappOldestFirstComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        int DEFAULT_VALUE = Fragment_Whatsapp_Saved.DEFAULT_INDEX;
        return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
    }
}
