/*
 * Raw Comparator that sorts File objects by modification time; one shared instance is reused.
 */
package app.handlers;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
public final class FileLastModifiedComparator implements Comparator {
    public static final FileLastModifiedComparator instance = new FileLastModifiedComparator();

    @Override
    public final int compare(Object f1, Object f2) {
        File first = (File) f1;
        File second = (File) f2;
        // The arguments are swapped, so a file modified at 200 sorts before one at 100. Equal
        // times give 0, and a non-File argument throws ClassCastException.
        return Long.valueOf(second.lastModified()).compareTo(Long.valueOf(first.lastModified()));
    }
}
