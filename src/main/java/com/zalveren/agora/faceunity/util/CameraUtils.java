/*
 * Helpers for setting up a legacy Camera preview. They read the sensor's mount angle, turn the
 * preview display to match the screen rotation, pick continuous video focus, and choose the
 * nearest supported preview size. They only change the Parameters passed in, which take effect
 * once the caller hands them to Camera.setParameters.
 */
package com.zalveren.agora.faceunity.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Camera set-up helpers of the video call preview (legacy Camera API).
 */
public final class CameraUtils {
    private CameraUtils() {
    }

    /**
     * Returns the sensor's mount angle in degrees, from the camera's CameraInfo.
     */
    public static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /** Turns the preview so that it shows upright in the activity's current rotation. */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Screen rotation in degrees; ROTATION_0 and any other value keep 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: the sum is negated to undo the mirror. Orientation 270 at rotation 0
            // gives (360 - 270) % 360 = 90.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back camera: orientation 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /** Continuous video focus when the camera has it. */
    public static void configureParameters(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
    }

    /**
     * Sets the supported preview size closest to width x height (exact match first) and returns the
     * size set.
     */
    public static int[] choosePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        if (sizes != null) {
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // The score is the area difference plus the width and height differences, in long.
                // Asking 1280x720, the size 1280x720 scores 0 and 1920x1080 scores 1152000 + 640 +
                // 360 = 1153000.
                long diff = Math.abs((long) size.width * size.height - (long) width * height)
                        + Math.abs(size.width - width) + Math.abs(size.height - height);
                // Strict less-than keeps the first of any equal scores.
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        // With no supported list, the requested size is set as asked and returned.
        if (best == null) {
            parameters.setPreviewSize(width, height);
            return new int[]{width, height};
        }
        parameters.setPreviewSize(best.width, best.height);
        return new int[]{best.width, best.height};
    }

    /**
     * Same as choosePreviewSize, including setting the size on the parameters.
     */
    public static int[] getPreviewSize(Camera.Parameters parameters, int width, int height) {
        return choosePreviewSize(parameters, width, height);
    }
}
