package com.zalveren.miaolive.third.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap as JPEG to a file or content address.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /**
     * Returns whether the bitmap was written; quality runs from 0 to 100.
     */
    public static boolean save(Context context, Uri uri, Bitmap bitmap, int quality) {
        if (context == null || uri == null || bitmap == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
