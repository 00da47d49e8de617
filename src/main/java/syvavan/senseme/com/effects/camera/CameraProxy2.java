package syvavan.senseme.com.effects.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera of the effects camera display (android.hardware.Camera): opens the front or back
 * camera at a preview size, streams it into a SurfaceTexture, and gives the display what it needs
 * to draw the frames upright (orientation, mirroring) and the user's controls (zoom, exposure,
 * metering area, torch).
 */
public class CameraProxy2 {

    private final Context context;
    private final GLSurfaceView surfaceView;
    private Camera camera;
    private int cameraId;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private int previewWidth;
    private int previewHeight;

    public CameraProxy2(Context context, GLSurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isCameraOpen() {
        return camera != null;
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Opens camera cameraId with the supported preview size nearest width x height; callback
     * (may be null) receives the preview frames. Answers false when the camera cannot be opened.
     */
    public boolean openCamera(int cameraId, int width, int height, Camera.PreviewCallback callback) {
        releaseCamera();
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
            return false;
        }
        if (camera == null) {
            return false;
        }
        this.cameraId = cameraId;
        Camera.getCameraInfo(cameraId, cameraInfo);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), width, height);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // Some devices refuse a combination; the camera's defaults are kept.
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        if (previewSize != null) {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        }
        if (callback != null) {
            camera.setPreviewCallback(callback);
        }
        return true;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
            // The preview stays black; the display keeps running.
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // Already stopped.
            }
            camera.release();
            camera = null;
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /** Clockwise angle of the camera image against the device's natural orientation. */
    public int getOrientation() {
        return cameraInfo.orientation;
    }

    /** The front camera's image is mirrored. */
    public boolean isFlipHorizontal() {
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isFlipVertical() {
        return false;
    }

    /**
     * Of the wanted sizes ("1280x720"...), those the camera supports, in the given order. Without
     * an open camera the camera in use (or the first one) is asked.
     */
    public ArrayList<String> getSupportedPreviewSize(String[] wanted) {
        ArrayList<String> result = new ArrayList<>();
        List<Camera.Size> sizes = null;
        if (camera != null) {
            sizes = camera.getParameters().getSupportedPreviewSizes();
        } else {
            Camera probe = null;
            try {
                probe = Camera.open(cameraId);
                if (probe != null) {
                    sizes = probe.getParameters().getSupportedPreviewSizes();
                }
            } catch (RuntimeException ignored) {
                // No camera to ask.
            } finally {
                if (probe != null) {
                    probe.release();
                }
            }
        }
        if (sizes == null) {
            return result;
        }
        for (String size : wanted) {
            for (Camera.Size s : sizes) {
                if (size.equals(s.width + "x" + s.height)) {
                    result.add(size);
                    break;
                }
            }
        }
        return result;
    }

    /** One zoom step in or out, within the camera's range. */
    public void handleZoom(boolean isZoomIn) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (isZoomIn ? 1 : -1);
        if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    public void setExposureCompensation(int exposure) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        int value = Math.max(parameters.getMinExposureCompensation(), Math.min(parameters.getMaxExposureCompensation(), exposure));
        parameters.setExposureCompensation(value);
        camera.setParameters(parameters);
    }

    /** Meters (and focuses) on area, in the camera's -1000..1000 coordinates. */
    public void setMeteringArea(Rect area) {
        if (camera == null || area == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(area, 1000));
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // Area refused by the device.
        }
    }

    /** Torch on or off, when the camera has a flash. */
    public void switchLight(boolean toOpen) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = toOpen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
