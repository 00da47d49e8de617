package com.zalveren.miaolive.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding and scaling of small images (chat badges, blurred backgrounds).
 */
public class BitmapUtil {

    /**
     * Decodes the image file at path, subsampled to about width x height and then scaled to
     * exactly that size; null when the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        if (path == null || width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return scale(bitmap, width, height);
    }

    /** A copy scaled to width x height (the same bitmap when it already has that size). */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** scale with sizes given as doubles (rounded). */
    public static Bitmap resizeBitmap(Bitmap bitmap, double width, double height) {
        return scale(bitmap, (int) Math.round(width), (int) Math.round(height));
    }
}
