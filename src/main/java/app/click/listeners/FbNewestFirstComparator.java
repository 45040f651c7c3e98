/*
 * Sorts File objects by last-modified time, newest first: for times 100 and 200, compare returns a
 * positive value, so the 200 file comes first.
 */
package app.click.listeners;

import java.io.File;
import java.util.Comparator;

public final class FbNewestFirstComparator implements Comparator {
    public static final FbNewestFirstComparator INSTANCE = new FbNewestFirstComparator();

    @Override
    public final int compare(Object o, Object o2) {
        File file = (File) o;
        File file2 = (File) o2;
        return Long.valueOf(file2.lastModified()).compareTo(file.lastModified());
    }
}
