package com.valvorix.roadcast.retrofit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives the uploads a java.io.File for a picked, cropped or stored image.
 */
public class FileUtils {

    /**
     * A file:// Uri, or one without a scheme, names the file itself. A content:// Uri is copied
     * into the cache directory under its display name; null when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }

        File copy = new File(context.getCacheDir(), displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy;
    }

    /**
     * A plain path, or a path written as a file:// or content:// Uri.
     */
    public static File getFile(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file:") || path.startsWith("content:")) {
            return getFile(context, Uri.parse(path));
        }
        return new File(path);
    }

    /**
     * The provider's display name when it has one, else the Uri's last segment.
     */
    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "upload";
        }
        return name;
    }
}
