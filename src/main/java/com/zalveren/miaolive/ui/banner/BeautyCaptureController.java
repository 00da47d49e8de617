/*
 * Runs camera capture through a beauty-effects renderer and feeds the rendered textures to the
 * video engine as a custom video source. attachPreview must come first: it stores the
 * GLSurfaceView, and startCapture then builds the renderer, starts the preview, reloads saved
 * beauty settings and registers the source. Frames are pushed only between the source's onStart
 * and onStop and while a consumer is held, so the engine decides when output flows. Beauty
 * settings are applied to the renderer and saved as JSON under "beauty_params". pauseCapture and
 * resumeCapture stop and start the sensors and set the paused flag that restartCapture checks.
 */
package com.zalveren.miaolive.ui.banner;

import android.opengl.GLSurfaceView;

import androidx.fragment.app.FragmentActivity;

import app.magic.EffectsCameraController;

import com.zalveren.agora.AgoraVideoEngine;
import com.zalveren.miaolive.callback.BeautyView2;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.util.BeautySaveManager;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.SpUtil;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

import java.util.HashMap;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

public class BeautyCaptureController implements BeautyView2 {

    private final FragmentActivity activity;
    /**
     * Static, so the size is shared by every instance; setCaptureSize writes it and getCaptureSize
     * reports it, while startCapture takes its size from LiveParameter instead.
     */
    private static int captureWidth = 1280;
    private static int captureHeight = 720;
    /**
     * Starts true, so restartCapture does nothing until resumeCapture has been called.
     */
    private boolean paused = true;
    private final boolean beautyEnabled;
    private final AgoraVideoEngine agoraEngine;
    private GLSurfaceView previewView;
    private AnchorBeautyType beautyType;
    private EffectsCameraController beautyRenderer;
    /**
     * sourceStarted and frameConsumer are written by the engine's source callbacks and read by the
     * renderer's frame callback.
     */
    private boolean sourceStarted = false;
    private IVideoFrameConsumer frameConsumer;

    public BeautyCaptureController(FragmentActivity activity, AgoraVideoEngine agoraEngine) {
        beautyEnabled = true;
        this.activity = activity;
        this.agoraEngine = agoraEngine;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    /**
     * Falls back to a new AnchorBeautyType when the saved JSON gave none, then applies it through
     * setBeautyType, which also saves it again.
     */
    private void applyBeautyDefaults() {
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        setBeautyType(beautyType);
    }

    private void registerVideoSource() {

        // The source reports texture buffers; onInitialize hands over the consumer that frames are
        // pushed to, and onDispose drops it.
        IVideoSource source = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
                frameConsumer = iVideoFrameConsumer;
                return true;
            }

            @Override
            public boolean onStart() {
                sourceStarted = true;
                return true;
            }

            @Override
            public void onStop() {
                sourceStarted = false;
            }

            @Override
            public void onDispose() {
                frameConsumer = null;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.TEXTURE.intValue();
            }

            @Override
            public int getCaptureType() {
                return 0;
            }

            @Override
            public int getContentHint() {
                return 0;
            }
        };

        // With a null engine the source is never registered, so no frames are delivered.
        if (agoraEngine != null) {
            agoraEngine.setVideoSource(source);
        }
    }

    private void startCapture() {
        LiveParameter param = LiveParameter.getInstance();
        // A frame rate of 0 in LiveParameter falls back to 20 fps.
        int frameRate = param.getFrame() == 0 ? 20 : param.getFrame();
        beautyRenderer = new EffectsCameraController(activity,
                previewView, param.getCaptureWidth(), param.getCaptureHeight(),
                frameRate);
        final float[] mat = new float[]{
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };
        beautyRenderer.setFrameCallback(new BaseCameraVideoCapture.TextureFrameCallback() {
            @Override
            public void callback(int textureId) {
                if (sourceStarted && frameConsumer != null) {
                    // Each texture is sent as 720 by 1280 with rotation 180 and a millisecond
                    // timestamp.
                    frameConsumer.consumeTextureFrame(textureId,
                            MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                            720,
                            1280,
                            180,
                            System.currentTimeMillis(),
                            // identity texture transform
                            mat);
                }
            }

            @Override
            public void callbackbuffer(byte[] data, int stride, int texture_id) {

            }
        });
        // The license key is set before startPreview.
        beautyRenderer.setLicenseKey(AppConfigManager.getInstance().getSenseTimeLicense());

        beautyRenderer.startPreview();
        BeautySaveManager.INSTANCE.applyBeautyRender(beautyRenderer.getCamera());
        // The saved parameters are read after the preview starts and applied 500 ms later on the
        // preview view; applyBeautyDefaults covers the case where parsing yields null.
        String beautyData = SpUtil.getString("beauty_params", "");
        beautyType = GsonUtil.fromJson2(beautyData, AnchorBeautyType.class);
        previewView.postDelayed(() -> applyBeautyDefaults(), 500);
        registerVideoSource();
    }

    @Override
    public BaseCameraVideoCapture getCameraCapture() {
        // Null until attachPreview has created the renderer.
        if (beautyRenderer == null) return null;
        return beautyRenderer.getCamera();
    }

    public void pauseCapture() {
        if (beautyRenderer != null) {
            beautyRenderer.stopSensor();
        }
        paused = true;
    }

    public void resumeCapture() {
        if (beautyRenderer != null) {
            beautyRenderer.startSensor();
        }
        paused = false;
    }

    public Integer[] getCaptureSize() {
        return new Integer[]{captureWidth, captureHeight};
    }

    public void restartCapture() {
        if (paused) {
            return;
        }
        // Only switches camera while capture is not paused.
        beautyRenderer.switchCamera();
    }

    /**
     * Changes only the size that getCaptureSize reports; the running renderer is not touched.
     */
    public void setCaptureSize(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void attachPreview(GLSurfaceView previewView) {
        this.previewView = previewView;
        startCapture();
    }

    @Override
    public void setBeautyType(AnchorBeautyType beautyType) {
        // Every entry maps a beauty type id to its strength and is sent to the renderer, followed
        // by filter strength and filter mode; the saved JSON is what the next startCapture
        // reloads.
        HashMap<Integer, Float> map = beautyType.getBeautyArray();
        for (int type_id : map.keySet()) {
            beautyRenderer.setBeautyStrength(type_id, map.get(type_id));
        }
        beautyRenderer.setFilterStrength(beautyType.getFilterValue());
        beautyRenderer.addFilter(beautyType.getFilterMode());
        this.beautyType = beautyType;
        SpUtil.putString("beauty_params", GsonUtil.toJson2(beautyType));
    }
}
