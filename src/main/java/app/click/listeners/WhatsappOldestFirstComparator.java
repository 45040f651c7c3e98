/*
 * Orders File objects by last-modified time, oldest first: with times 100 and 200, compare returns
 * a negative value, so the 100 file sorts first.
 */
package app.click.listeners;

import java.io.File;
import java.util.Comparator;

public final class WhatsappOldestFirstComparator implements Comparator {
    public static final WhatsappOldestFirstComparator INSTANCE = new WhatsappOldestFirstComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
    }
}
