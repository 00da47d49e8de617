package syvavan.senseme.com.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/** Image, asset and unit helpers of the effects module. */
public class STUtils {

    /** The bitmap's pixels as RGBA8888 bytes. */
    public static byte[] getRGBAFromBitmap2(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(rgba.getWidth() * rgba.getHeight() * 4);
        rgba.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Copies the asset assetDir/fileName into the app's files folder under assetDir (once) and
     * returns the copy's path, or null when the asset cannot be copied.
     */
    public static String copyFile(Context context, String fileName, String assetDir) {
        File dir = new File(context.getFilesDir(), assetDir);
        File target = new File(dir, fileName);
        if (target.exists() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetDir + File.separator + fileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("STUtils", "copyFile: " + fileName, e);
            target.delete();
            return null;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** A -100..100 strength as the 0..100 position of a slider whose middle is zero. */
    public static int convertToData(int progress) {
        return (progress + 100) / 2;
    }

    /** A 0..100 slider position (middle is zero) as its -100..100 strength. */
    public static int convertToDisplay(int data) {
        return data * 2 - 100;
    }

    /**
     * Turns a touch at (x, y) on a surfaceWidth x surfaceHeight view into the same point of the
     * camera image (rotated by the camera orientation, mirrored for the front camera), scaled back
     * to the view's size, into out[0], out[1].
     */
    public static void calculateRotatetouchPoint(float x, float y, int surfaceWidth, int surfaceHeight,
                                                 int cameraId, int orientation, float[] out) {
        float nx = surfaceWidth > 0 ? x / surfaceWidth : 0f;
        float ny = surfaceHeight > 0 ? y / surfaceHeight : 0f;
        if (cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            nx = 1f - nx;
        }
        float rx;
        float ry;
        switch (((orientation % 360) + 360) % 360) {
            case 90:
                rx = ny;
                ry = 1f - nx;
                break;
            case 180:
                rx = 1f - nx;
                ry = 1f - ny;
                break;
            case 270:
                rx = 1f - ny;
                ry = nx;
                break;
            default:
                rx = nx;
                ry = ny;
                break;
        }
        out[0] = rx * surfaceWidth;
        out[1] = ry * surfaceHeight;
    }

    /**
     * The square of areaSize (in the camera's -1000..1000 area units) around point, a position on
     * a surfaceWidth x surfaceHeight view, kept inside the area range.
     */
    public static android.graphics.Rect calculateArea(float[] point, int surfaceWidth, int surfaceHeight, int areaSize) {
        int centerX = surfaceWidth > 0 ? (int) (point[0] / surfaceWidth * 2000 - 1000) : 0;
        int centerY = surfaceHeight > 0 ? (int) (point[1] / surfaceHeight * 2000 - 1000) : 0;
        int half = areaSize / 2;
        int left = Math.max(-1000, Math.min(1000 - areaSize, centerX - half));
        int top = Math.max(-1000, Math.min(1000 - areaSize, centerY - half));
        return new android.graphics.Rect(left, top, left + areaSize, top + areaSize);
    }
}
