/*
 * Draws the source into a pooled bitmap 1/sampling its size. It then runs horizontal-then-vertical
 * running-sum box blurs over that bitmap's pixel array and returns the small blurred bitmap, which
 * Glide scales for display. equals, hashCode and updateDiskCacheKey all derive from radius and
 * sampling, so Glide's caches keep one entry per pair.
 */
package com.tg.base.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image (cover backgrounds): the image is scaled down by
 * {@code sampling} and box-blurred with {@code radius} pixels, three passes each way, which comes
 * close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.tg.base.transform.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        // Both values are clamped to at least 1. A radius of 0 gives a one-pixel window and no
        // blur, and a sampling of 0 would divide by zero.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 1000x600 image with sampling 4 becomes 250x150. A side shorter than
        // sampling still keeps one pixel.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas maps the whole source onto the small bitmap, and FILTER_BITMAP_FLAG
        // smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass works in place on the previous pass's result, horizontal before vertical.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // line copies the row or column before the pass writes into pixels. The running sum still
        // needs the original values after they are overwritten.
        int[] line = new int[length];
        int window = radius * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            // The sums are long. The starting window covers -radius..radius, with indices clamped
            // to the line ends. For example, radius 2 at the left edge sums line[0] three times
            // plus line[1] and line[2].
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = line[Math.min(length - 1, Math.max(0, i))];
                // Alpha uses >>> so it stays 0..255 without sign extension. Each channel is summed
                // separately.
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                int index = horizontal ? l * width + i : i * width + l;
                // Each channel average is truncated; with a window of 5, a red sum of 1000 gives
                // 200.
                pixels[index] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // This slides the window one step: it drops the pixel at i-radius and adds the one
                // at i+radius+1, both clamped, so the next output covers i+1-radius..i+1+radius.
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // The getClass check keeps subclasses unequal even when the numbers match.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        // For example, radius 25 and sampling 3 add 25030 to the ID hash. Equal objects always get
        // equal hashes.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text carries both numbers, so a different radius or sampling never reuses a
        // cached blurred image.
        messageDigest.update((ID + "(radius=" + radius + ", sampling=" + sampling + ")").getBytes(StandardCharsets.UTF_8));
    }
}
