/*
 * Orders File objects by last-modified time, newest first: with times 300 and 500, compare returns
 * a positive value, so the 500 file sorts ahead.
 */
package app.click.listeners;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {
    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return Long.valueOf(file2.lastModified()).compareTo(file.lastModified());
    }
}
