/*
 * Base fragment for a camera preview run through FaceUnity and sent to Agora. It keeps the camera,
 * frame and item state that FrameRenderer reads and writes, and leaves camera start, drawing and
 * frame handover to the subclass through abstract hooks. The renderer is attached in onStart, and
 * channel teardown goes to deInitData. Beauty setters turn the dialog's values into FaceUnity item
 * parameters. They run on the GL thread when a GLSurfaceView exists, and otherwise at once on the
 * caller's thread.
 */
package com.zalveren.agora.faceunity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.wrapper.faceunity;
import com.zalveren.agora.ChannelManager;
import com.zalveren.agora.RtcEngineHolder;
import com.zalveren.agora.VideoManager;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * Camera + FaceUnity + Agora base of the 1v1 video call: holds the preview state shared with
 * FrameRenderer and gives the subclass the engine (worker), its event fan-out and channel state.
 */
public abstract class VideoRendererFragment extends AgoraBaseFragment {
    protected GLSurfaceView glSurfaceView;
    protected FrameRenderer renderer;
    protected com.zalveren.agora.CallListener callListener;

    /**
     * Preview defaults: the front camera at 1280x720, with the sensor and the input image both
     * taken as turned 270 degrees until set otherwise.
     */
    protected int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    protected int previewWidth = 1280;
    protected int previewHeight = 720;
    protected int cameraOrientation = 270;
    protected int inputImageOrientation = 270;
    /**
     * Starts true because no camera is open yet; volatile, so a change made on one thread is seen
     * by other threads without locking.
     */
    protected volatile boolean cameraReleased = true;

    /** Latest NV21 camera frame, and the copy FaceUnity processed. */
    protected volatile byte[] cameraData;
    protected byte[] processedData;
    protected int frameId;
    protected int effectItem;
    protected int beautyItem;

    protected IVideoFrameConsumer videoFrameConsumer;
    /**
     * Volatile for the same reason: it is read on threads other than the one that sets it.
     */
    protected volatile boolean videoSourceStarted;

    /** Hook names used by FrameRenderer. */
    protected abstract void initData();

    protected abstract void deInitData();

    protected abstract void handleCameraStartPreview(SurfaceTexture surfaceTexture);

    protected abstract int drawToTexture(byte[] img, byte[] imgCopy, int texId, int width, int height,
                                         int frameId, int[] items, int inputType);

    protected abstract byte[] getFrameData();

    /** The renderer made in onViewCreated gets this fragment before its surface exists. */
    @Override
    public void onStart() {
        super.onStart();
        if (renderer != null) {
            renderer.attach(this);
        }
    }

    @Override
    protected void setupChannel() {
        // The subclass joins from initData once its views exist.
    }

    /**
     * Leaving the call is up to the subclass; teardown here only runs deInitData.
     */
    @Override
    protected void teardownChannel() {
        deInitData();
    }

    /**
     * These four give the subclass the base's engine holder, video manager, channel manager and
     * app context under the names it uses.
     */
    protected final RtcEngineHolder getWorker() {
        return getEngineHolder();
    }

    protected final VideoManager getEventHandler() {
        return getVideoManager();
    }

    protected final ChannelManager getEngineConfig() {
        return getChannelManager();
    }

    protected final Context getAppContext() {
        return getApp();
    }

    /** FaceUnity parameters are set on the GL thread, where the beauty item lives. */
    private void setBeautyParam(String name, double value) {
        // queueEvent runs the lambda later on the GL thread, and beautyItem is read from the field
        // when it runs, not when it is queued.
        Runnable apply = () -> faceunity.fuItemSetParam(beautyItem, name, value);
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(apply);
        } else {
            apply.run();
        }
    }

    private static double level(int lower, int upper) {
        // Turns a slider position into a fraction: lower 30 of upper 100 gives 0.3. An upper of 0
        // gives 0 instead of dividing by zero.
        return upper == 0 ? 0 : (double) lower / upper;
    }

    @Override
    public void setBeautyMode(String mode) {
        // Same GL-thread rule as setBeautyParam, but the value is a String filter name such as
        // "origin".
        Runnable apply = () -> faceunity.fuItemSetParam(beautyItem, "filter_name", mode);
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(apply);
        } else {
            apply.run();
        }
    }

    @Override
    public void setBlurLevel(int blurLevel) {
        // The level is passed as given, widened to double, and not scaled like the apply* values:
        // 3 stays 3.0.
        setBeautyParam("blur_level", blurLevel);
    }

    @Override
    public void applyWhite(int lower, int upper) {
        setBeautyParam("color_level", level(lower, upper));
    }

    @Override
    public void applyRuddy(int lower, int upper) {
        setBeautyParam("red_level", level(lower, upper));
    }

    @Override
    public void setFaceShape(int faceShape) {
        // Also passed unscaled, as the plain int widened to double.
        setBeautyParam("face_shape", faceShape);
    }

    @Override
    public void applyCheekThin(int lower, int upper) {
        setBeautyParam("cheek_thinning", level(lower, upper));
    }

    @Override
    public void applyBigEye(int lower, int upper) {
        setBeautyParam("eye_enlarging", level(lower, upper));
    }

    @Override
    public void applyFaceShape(int lower, int upper) {
        setBeautyParam("face_shape_level", level(lower, upper));
    }
}
