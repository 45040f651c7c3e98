package app.listener.twitter;

import java.io.File;
import java.util.Comparator;

// Orders files newest first
public final  class FileDateComparator implements Comparator<File> {
    public static final  FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(File file, File file2) {
        // Comparing file2 to file reverses the order. Files that don't exist report 0 and sort last.
        return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
    }
}
