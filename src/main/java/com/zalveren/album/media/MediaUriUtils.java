/*
 * Converts between image file paths and MediaStore content URIs and checks whether a path or URI
 * can be read. isFileAvailable opens the path through the content resolver on Android Q and later,
 * using isUriReadable, and falls back to a plain File check on older versions. getMediaUri relies
 * on that check to decide whether to insert a new MediaStore row when no existing row matches the
 * path. copyUriToFile streams a URI's bytes into a local file through file channels.
 */
package com.zalveren.album.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Uri相关工具类
 *
 */
public class MediaUriUtils {

    /**
     * Close failures are printed and swallowed, so a cleanup error in a finally block cannot
     * replace the method's real result.
     */
    private static void closeQuietly(@Nullable AssetFileDescriptor target) {
        try {
            if (target != null) {
                target.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Uri文件复制到指定file中
     */
    public static void copyUriToFile(Context context, Uri originUri, File targetFile) throws IOException {
        // Errors while opening or copying are printed and rethrown to the caller, as failures from
        // closing the channels and the descriptor reach it too. A null descriptor returns before
        // the target file is created.
        FileChannel outChannel = null, inChannel = null;
        // The channels and the descriptor are declared outside the try so the finally block can
        // close whichever of them were actually opened.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            parcelFileDescriptor = cr.openFileDescriptor(originUri, "r");
            if (parcelFileDescriptor == null) {
                return;
            }
            // FileOutputStream creates the target file or truncates an existing one before any
            // bytes are copied.
            outChannel = new FileOutputStream(targetFile).getChannel();
            inChannel = new FileInputStream(parcelFileDescriptor.getFileDescriptor()).getChannel();

            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }

        }
    }


    /**
     * A null or empty path returns false before any version-specific check runs.
     */
    public static boolean isFileAvailable(Context context, @Nullable String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isUriReadable(context, filePath);
        } else {
            File file = new File(filePath);
            // A file that exists but has zero length is reported as unavailable.
            return file.exists() && file.length() != 0;
        }
    }


    /**
     * 获取媒体Uri
     */
    public static Uri getMediaUri(Context context, String filePath) {
        // A string that is already a content URI is parsed directly, without a database lookup.
        if (filePath.startsWith("content://")) {
            return Uri.parse(filePath);
        }

        Cursor cursor = null;
        try {
            // Looks up the image row whose DATA column exactly equals the given path.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);

            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The row id is appended as a path segment, so id 42 yields the external images
                // URI followed by "/42".
                return baseUri.buildUpon().appendPath("" + id).build();
            } else if (isFileAvailable(context, filePath)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Reports true when the resolver can open the URI for reading; only FileNotFoundException is
     * turned into false, and other exceptions reach the caller.
     */
    public static boolean isUriReadable(@NonNull Context context, String uriStr) {
        AssetFileDescriptor descriptor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            descriptor = resolver.openAssetFileDescriptor(Uri.parse(uriStr), "r");
            return descriptor != null;
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            // The descriptor is only opened to test readability, so it is closed on every path,
            // including the successful one.
            closeQuietly(descriptor);
        }
    }
}
