package com.zalveren.miaolive.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's storage folders and small file helpers. Every folder name maps to one folder under the
 * app's external files folder (or the internal one when there is no external storage), whichever
 * of the getters a caller uses, so e.g. "props_store" is the same folder for the writer and the
 * readers.
 */
public class FileUtil {

    /** The named folder, created when missing. */
    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getSubDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDiskDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getCacheFolder(Context context, String name) {
        return getDir(context, name);
    }

    public static File getFileDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDownloadDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    /** A new file name in dir: prefix + yyyyMMdd_HHmmss_SSS + suffix (the file is not created). */
    public static File createFile(File dir, String prefix, String suffix) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + time + suffix);
    }

    /** True for a path or URL whose name ends with ".webp" (any case). */
    public static boolean isWebp(String path) {
        return path != null && path.toLowerCase(Locale.US).endsWith(".webp");
    }

    /**
     * The file path behind a file:// or content:// uri; null when the provider gives no path.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Reads one serialized object; null when the file is missing or unreadable. */
    public static Object readObject(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Writes one serialized object over the file; false when it cannot be written. */
    public static boolean writeObject(Object object, File file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
