package syvavan.senseme.com.effects.display;

import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import media.stream.codec.core.encoder.VideoEncoder;

/**
 * Base of the effects camera displays (CameraRender, CameraDisplaySingleBuffer): a camera preview
 * drawn in a GLSurfaceView through the effects engine. It holds what every display shares: the
 * view, the on/off switches for beauty and filter, the frame callback that receives each rendered
 * texture, the video encoder fed with the frames and the listener told when the first frames are
 * ready.
 */
public abstract class BaseCameraVideoCapture implements BaseDisplayI {

    /** Receives each rendered frame: its texture, and its pixels when read back. */
    public interface TextureFrameCallback {
        void callback(int textureId);

        void callbackbuffer(byte[] data, int stride, int textureId);
    }

    /** Told when the preview size changed (width and height of the image). */
    public interface ChangePreviewSizeListener {
        void onChangePreviewSize(int previewWidth, int previewHeight);
    }

    /** Told once the camera renders, so that pushing can start. */
    public interface OnCaptureReadyListener {
        void onReady();
    }

    protected GLSurfaceView mGlSurfaceView;
    protected TextureFrameCallback mTextureFrameCallback;
    protected VideoEncoder mVideoEncoder;
    protected OnCaptureReadyListener mReadyListener;
    protected boolean mNeedBeautify;
    protected boolean mNeedFilter;

    public void enableBeautify(boolean enable) {
        mNeedBeautify = enable;
    }

    public void enableFilter(boolean enable) {
        mNeedFilter = enable;
    }

    public void setTextureFrameCallback(TextureFrameCallback callback) {
        mTextureFrameCallback = callback;
    }

    /** The encoder that receives the rendered frames; null detaches it. */
    public void setVideoEncoder(VideoEncoder encoder) {
        mVideoEncoder = encoder;
    }

    public void setListener(OnCaptureReadyListener listener) {
        mReadyListener = listener;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void switchCamera();

    public abstract void switchLight(boolean toOpen);

    public abstract void setHandler(Handler handler);

    public abstract void setSensorEvent(SensorEvent event);

    /** Whether the front camera is in use. */
    public abstract boolean isFontCamera();

    public abstract boolean isOpenCameraSuccess();

    public abstract boolean isUserISNeedMirror();

    public abstract void setUserISNeedMirror(boolean mirror);

    public abstract float getFpsInfo();

    public abstract long getStickerTriggerAction();

    public abstract void updateFilterStrength(float strength);
}
