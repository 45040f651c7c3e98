/*
 * The host's device part (a stand-in, not app code): the device's media store for pictures (authority "media"),
 * which Robolectric lacks. Its image table (MediaStore.Images.Media.EXTERNAL_CONTENT_URI) is computed on every query
 * from a real folder of pictures a run provides (each image file below it; bucket = the picture's parent folder;
 * _id stable per file; datetaken = the file's lastModified) and from the files the app registers with insert(_data).
 * A query runs the caller's projection, selection and sort order over that table in an in-memory SQLite database.
 * Host.installMediaStore registers it.
 */
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final String TABLE = "images";

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, String> registered = new LinkedHashMap<>();
    private File picturesRoot;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Only the image tables of the external and external_primary volumes are matched, so any
        // other media store URI (video, audio, files) ends in "Unknown URL" here, where a device's
        // store answers it.
        for (String volume : new String[]{MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_EXTERNAL_PRIMARY}) {
            matcher.addURI(MediaStore.AUTHORITY, volume + "/images/media", IMAGES);
            matcher.addURI(MediaStore.AUTHORITY, volume + "/images/media/#", IMAGE_ID);
        }
        return true;
    }

    /** The folder whose pictures the store lists (a device's shared storage). */
    public void setPicturesRoot(File picturesRoot) {
        this.picturesRoot = picturesRoot;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (match == IMAGE_ID) {
            selection = DatabaseUtils.concatenateWhere(selection, MediaStore.MediaColumns._ID + "=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{String.valueOf(ContentUris.parseId(uri))});
        }
        synchronized (this) {
            Cursor cursor = index().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
            cursor.getCount(); // reads the rows now, before a later query rebuilds the table
            return cursor;
        }
    }

    /** Registers the file named by _data (a device's media store indexes it) and answers its content URI. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // A _data path is required here, while a device's media store on Android 10 and later also
        // takes rows without one and names the file from its display name and relative path.
        if (matcher.match(uri) != IMAGES || values == null || values.getAsString(MediaStore.MediaColumns.DATA) == null) {
            throw new IllegalArgumentException("Only an image with a _data path can be inserted into " + uri);
        }
        String path = new File(values.getAsString(MediaStore.MediaColumns.DATA)).getAbsolutePath();
        String mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        registered.put(path, mimeType != null ? mimeType : mimeType(new File(path)));
        return ContentUris.withAppendedId(uri, idFor(path));
    }

    @Override
    public String getType(Uri uri) {
        if (matcher.match(uri) == IMAGES) {
            return "vnd.android.cursor.dir/image";
        }
        return column(uri, MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = matcher.match(uri) == IMAGE_ID ? column(uri, MediaStore.MediaColumns.DATA) : null;
        if (path == null) {
            throw new FileNotFoundException("No image for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * Every update throws here, unlike a device's media store, which changes the matching rows and
     * returns their count.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The host's media store answers queries and inserts only: " + uri);
    }

    /**
     * Deleting throws too, where a device's store removes the rows and their files.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The host's media store answers queries and inserts only: " + uri);
    }

    private String column(Uri uri, String column) {
        try (Cursor cursor = query(uri, new String[]{column}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Rebuilds the image table from the pictures folder and the registered files as they are now. */
    private SQLiteDatabase index() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, orientation INTEGER)");
        }
        Map<String, String> files = new LinkedHashMap<>();
        if (picturesRoot != null) {
            List<File> found = new ArrayList<>();
            collect(picturesRoot, found);
            for (File file : found) {
                files.put(file.getAbsolutePath(), mimeType(file));
            }
        }
        files.putAll(registered);
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = new File(entry.getKey());
                if (!file.isFile() || entry.getValue() == null || !entry.getValue().startsWith("image/")) {
                    continue;
                }
                String name = file.getName();
                File parent = file.getAbsoluteFile().getParentFile();
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns._ID, idFor(file.getAbsolutePath()));
                row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                row.put(MediaStore.MediaColumns.MIME_TYPE, entry.getValue());
                row.put(MediaStore.MediaColumns.SIZE, file.length());
                // Both dates come from the file's last change here, while a device sets date_added
                // when it indexes the file.
                row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
                row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                row.put(MediaStore.Images.ImageColumns.DATE_TAKEN, file.lastModified());
                // a device's media store keys a bucket by the hash of its folder's lower-cased path
                row.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.getPath().toLowerCase(Locale.ROOT).hashCode());
                row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getName());
                row.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation(file));
                db.insert(TABLE, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private static void collect(File folder, List<File> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else {
                found.add(child);
            }
        }
    }

    /** Ids are handed out in the order files are first seen and kept for the provider's life. */
    private long idFor(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    private static String mimeType(File file) {
        String name = file.getName();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
