/*
 * The host's device part (a stand-in, not app code): the external-storage documents provider of a device
 * (authority com.android.externalstorage.documents), which Robolectric lacks. Like a device's, it serves the primary
 * shared storage /storage/emulated/0 under document ids "primary:" + the path below that folder (e.g.
 * "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/<name>"), and computes every row and stream from
 * the files there (deleting a document deletes its file). Host.installStatusFolder registers it (through its Bridge)
 * and puts the run's folder of status files at the WhatsApp statuses path.
 */
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class StatusDocumentsProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public static final String ROOT_ID = "primary";
    public static final File ROOT = new File("/storage/emulated/0");

    private static final String[] ROOT_COLUMNS = {Root.COLUMN_ROOT_ID, Root.COLUMN_FLAGS, Root.COLUMN_TITLE,
            Root.COLUMN_DOCUMENT_ID, Root.COLUMN_AVAILABLE_BYTES};
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE,
            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : ROOT_COLUMNS);
        // The root reports only the local-only and is-child flags, so it announces no create or
        // search support, unlike a device's external-storage root.
        cursor.newRow()
                .add(Root.COLUMN_ROOT_ID, ROOT_ID)
                .add(Root.COLUMN_FLAGS, Root.FLAG_LOCAL_ONLY | Root.FLAG_SUPPORTS_IS_CHILD)
                .add(Root.COLUMN_TITLE, "Internal storage")
                .add(Root.COLUMN_DOCUMENT_ID, ROOT_ID + ":")
                .add(Root.COLUMN_AVAILABLE_BYTES, ROOT.getUsableSpace());
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        addRow(cursor, documentId, fileFor(documentId));
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        File[] children = fileFor(parentDocumentId).listFiles();
        if (children == null) {
            throw new FileNotFoundException("Not a folder: " + parentDocumentId);
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        for (File child : children) {
            addRow(cursor, prefix + child.getName(), child);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        if (!fileFor(documentId).delete()) {
            throw new FileNotFoundException("Cannot delete " + documentId);
        }
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        return documentId.startsWith(prefix);
    }

    private static File fileFor(String documentId) throws FileNotFoundException {
        // Only the "primary" root exists here, while a device's provider also serves ids for its
        // other mounted volumes.
        if (!documentId.startsWith(ROOT_ID + ":")) {
            throw new FileNotFoundException("No root for " + documentId);
        }
        File file = new File(ROOT, documentId.substring(ROOT_ID.length() + 1));
        if (!file.exists()) {
            throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        }
        return file;
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_MIME_TYPE, mimeType(file))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, 0)
                .add(Document.COLUMN_SIZE, file.isDirectory() ? null : file.length());
    }

    private static String mimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    /**
     * What is registered for the authority: Robolectric's ContentResolver hands a provider the pre-O query form, which
     * DocumentsProvider refuses (final), so this hands every call on to the documents provider in the form a device's
     * ContentResolver uses (queries as a Bundle; opening a document through openFile; DocumentsContract's calls such as
     * deleting a document).
     */
    public static class Bridge extends ContentProvider {
        private final StatusDocumentsProvider documents = new StatusDocumentsProvider();

        @Override
        public void attachInfo(Context context, ProviderInfo info) {
            super.attachInfo(context, info);
            documents.attachInfo(context, info);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return documents.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            return documents.query(uri, projection, queryArgs, signal);
        }

        @Override
        public String getType(Uri uri) {
            return documents.getType(uri);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return documents.openFile(uri, mode);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return documents.insert(uri, values);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return documents.update(uri, values, selection, selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return documents.delete(uri, selection, selectionArgs);
        }

        @Override
        public Bundle call(String authority, String method, String arg, Bundle extras) {
            return documents.call(authority, method, arg, extras);
        }
    }
}
