/*
 * Imitates the support library's FileProvider by mapping files under the roots in its path
 * meta-data to content URIs and back.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's FileProvider, which support-v4 r7 lacks: serves files under
 * the roots named in the provider's {@code android.support.FILE_PROVIDER_PATHS} meta-data
 * (files-path, cache-path, external-files-path, external-path) as
 * {@code content://<authority>/<root name>/<path>}. The roots are read on first use.
 */
public class FileProvider extends ContentProvider {

    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    private ProviderInfo providerInfo;
    private Map<String, File> roots;

    public FileProvider() {
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The support library throws SecurityException here if the provider is exported or does
        // not grant URI permissions; this stub attaches any provider.
        super.attachInfo(context, info);
        providerInfo = info;
    }

    /**
     * The content Uri under which the provider of the authority serves the file, named after the
     * deepest of its roots that holds it.
     *
     * @throws IllegalArgumentException when no provider has the authority or no root holds the file
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("no provider has the authority " + authority);
        }
        FileProvider provider = new FileProvider();
        provider.attachInfo(context, info);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot resolve " + file, e);
        }
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : provider.getRoots().entrySet()) {
            String rootPath = root.getValue().getPath();
            if ((path.equals(rootPath) || path.startsWith(rootPath + File.separator))
                    && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("no root of " + authority + " holds " + file);
        }
        String relative = path.substring(Math.min(path.length(), best.getValue().getPath().length() + 1));
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/" + Uri.encode(best.getKey()) + "/" + Uri.encode(relative, "/")).build();
    }

    private synchronized Map<String, File> getRoots() {
        if (roots == null) {
            Context context = getContext();
            ProviderInfo info = providerInfo;
            if (info != null && info.metaData == null) {
                // Attached without its meta-data: read the declaration of its authority again.
                ProviderInfo declared = context.getPackageManager().resolveContentProvider(
                        info.authority, PackageManager.GET_META_DATA);
                info = declared != null ? declared : info;
            }
            XmlResourceParser parser = info == null ? null
                    : info.loadXmlMetaData(context.getPackageManager(), META_DATA_FILE_PROVIDER_PATHS);
            if (parser == null) {
                throw new IllegalArgumentException("no " + META_DATA_FILE_PROVIDER_PATHS + " meta-data on the provider");
            }
            Map<String, File> found = new HashMap<String, File>();
            try {
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }
                    File base = getBaseDir(context, parser.getName());
                    String path = parser.getAttributeValue(null, "path");
                    if (base != null) {
                        found.put(parser.getAttributeValue(null, "name"),
                                new File(base, path == null ? "." : path).getCanonicalFile());
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                throw new IllegalArgumentException("unreadable " + META_DATA_FILE_PROVIDER_PATHS + " file", e);
            } finally {
                parser.close();
            }
            roots = found;
        }
        return roots;
    }

    private static File getBaseDir(Context context, String tag) {
        switch (tag) {
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-path":
                return Environment.getExternalStorageDirectory();
            default:
                return null;
        }
    }

    /**
     * The file a content URI names; SecurityException when it lies outside every root.
     */
    private File getFileForUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : getRoots().get(segments.get(0));
        if (root == null) {
            throw new IllegalArgumentException("no root serves " + uri);
        }
        File file = new File(root, uri.getPath().substring(segments.get(0).length() + 1));
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot resolve " + file, e);
        }
        if (!file.equals(root) && !file.getPath().startsWith(root.getPath() + File.separator)) {
            throw new SecurityException(uri + " lies outside its root");
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = getFileForUri(uri);
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] row = new Object[columns.length];
        // The support library's query returns only the requested display-name and size columns;
        // this stub keeps every projected column and leaves unknown ones null.
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = getFileForUri(uri).getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("this provider only serves files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("this provider only serves files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The support library's delete removes the served file and returns 1 or 0; this stub
        // throws instead.
        throw new UnsupportedOperationException("this provider only serves files");
    }
}
