/*
 * Runs a camera preview through an effects engine and draws the result on a GLSurfaceView. The
 * constructor creates an EGL context that the view then renders in, starts the engine, loads
 * models on an IO thread and builds feature managers that all share the same engine. The surface
 * callbacks open the camera onto an external OES texture, and its frame-available listener asks
 * the view for a redraw. Each onDrawFrame latches that texture, runs the engine into a 2D output
 * texture and draws it to the screen. The same frame can also carry a background video, go to the
 * save handler, feed the encoder and reach the frame callback. Camera switch, preview-size change
 * and pause set flags on the calling thread and queue their GL work onto the render thread;
 * onDrawFrame skips frames while those flags are set.
 */
package syvavan.senseme.com.effects.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.syvavan.stmobile.engine.STEffectsEngine;
import com.syvavan.stmobile.engine.STRenderMode;
import com.syvavan.stmobile.engine.STTextureFormat;
import com.syvavan.stmobile.engine.a.c_2;
import com.syvavan.stmobile.engine.a.f_2;
import com.syvavan.stmobile.engine.a.g_2;
import com.syvavan.stmobile.engine.a.j_2;
import com.syvavan.stmobile.model.STEffectBeautyInfo;
import com.syvavan.stmobile.model.STEffectTexture;
import com.syvavan.stmobile.model.STHumanAction;
import com.syvavan.stmobile.model.STMobileFaceInfo;
import com.syvavan.stmobile.model.STRect;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import syvavan.senseme.com.effects.camera.CameraProxy2;
import syvavan.senseme.com.effects.display.glutils.EGLContextHelper;
import syvavan.senseme.com.effects.display.glutils.GlUtil;
import syvavan.senseme.com.effects.display.glutils.OpenGLUtils;
import syvavan.senseme.com.effects.display.glutils.STGLRender;
import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;
import syvavan.senseme.com.effects.entity.ModelItem;
import syvavan.senseme.com.effects.helper.BeautyManagerImpl;
import syvavan.senseme.com.effects.helper.FilterManagerImpl;
import syvavan.senseme.com.effects.helper.MakeupManagerImpl;
import syvavan.senseme.com.effects.helper.MediaPlayController;
import syvavan.senseme.com.effects.helper.PlayerCallback;
import syvavan.senseme.com.effects.helper.StickerManagerImpl;
import syvavan.senseme.com.effects.helper.StyleManagerImpl;
import syvavan.senseme.com.effects.utils.ContextHolder;
import syvavan.senseme.com.effects.utils.FileUtils;
import syvavan.senseme.com.effects.utils.GsonUtils;
import syvavan.senseme.com.effects.utils.ReadAssetsJsonFileUtils;
import syvavan.senseme.com.effects.utils.STUtils;
import syvavan.senseme.com.effects.utils.WhiteListUtils;

/**
 * createContext hands the view the context built in the constructor, and destroyContext leaves it
 * alone, so the context outlives the view's GL thread until onDestroy releases the helper.
 */
public class CameraRender extends BaseCameraVideoCapture implements GLSurfaceView.EGLContextFactory, GLSurfaceView.Renderer {

    private static final boolean ENABLE_OUT_HUMAN_ACTION = false;
    private static final boolean ENABLE_OUT_IMG_EFFECT = false;
    private static final boolean ENABLE_OUT_IMG_ORIGINAL = false;
    private static final String TAG = "CameraPreviewDisplay";

    private boolean DEBUG;

    private final Context mContext;
    public CameraProxy2 mCameraProxy;
    /**
     * switchCamera toggles this with 1 - id, which relies on the platform values
     * CAMERA_FACING_BACK = 0 and CAMERA_FACING_FRONT = 1.
     */
    private int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * True while a camera is being reopened. onDrawFrame skips frames and switchCamera and
     * changePreviewSizeNew refuse to start while it is set.
     */
    private boolean mCameraChanging = false;
    /**
     * Wraps cameraOriginalOESTexture[0] and is created in setUpCamera. onPause and switchCamera
     * release it and set it to null, so the next setUpCamera builds a new one.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * Stays -1 until the first changeBackground() call on the GL thread creates the OES texture
     * and mGreenSegVideoSurfaceTexture. greenSegmentVideo wraps that SurfaceTexture in a Surface,
     * so it needs at least one drawn frame first.
     */
    private int mTextureIdBGVideo = -1;

    private STEffectsEngine mSTEffectsEngine;
    private final CompositeDisposable compositeDisposable;
    private final EGLContextHelper mEGLContextHelper;
    private final EGLContext mEglContext;

    private BaseDisplayI.QueryFacesListener mQueryFacesListener;

    /*传递进来的人脸ID*/
    private int targetFaceId = -1;
    private byte[] targetFaceFeature;
    private byte[] mRgbaData;
    private byte[] imgBGRAEffectData;
    private byte[] mImageData;
    /**
     * One-element array holding the OES texture the camera writes into. deleteCameraPreviewTexture
     * frees it and sets it to null so setUpCamera allocates a fresh id.
     */
    private int[] cameraOriginalOESTexture;
    /**
     * One-element array holding the engine's 2D output texture. onDrawFrame allocates it at the
     * image size when it is null, and switchCamera deletes it so the next frame reallocates it.
     */
    private int[] beautify2DTextureId;

    /**
     * Image size is the camera preview size turned on its side: setUpCamera stores the preview
     * height here. For example, a 1280 x 720 preview gives an image 720 wide and 1280 tall.
     */
    private int mImageWidth;
    private int mImageHeight;

    /**
     * Holds -1 until the GAN skin model load finishes, then the engine's return code from that
     * setBeauty call.
     */
    private int mLoadGanModelRet = -1;
    /**
     * Read from the camera proxy in setUpCamera and passed as both orientation arguments of the
     * engine input on every frame.
     */
    private int mCameraOrientation = 1;
    /*当前支持的预览尺寸*/
    private ArrayList<String> mSupportedPreviewSizes;

    /**
     * Told the new size, as (mImageHeight, mImageWidth), at the end of the queued work in
     * changePreviewSizeNew.
     */
    private ChangePreviewSizeListener mListener;
    /*当前使用的预览尺寸*/
    private int mCurrentPreview = 0;
    /*是否需要切换预览尺寸*/
    private boolean mIsChangingPreviewSize = false;

    private STGLRender mGLRender;

    /**
     * Copied into the engine with setShowOrigin at the start of each processed frame.
     */
    private boolean mShowOriginal = false;
    /**
     * One-shot request. setSaveImage sets it, and the next processed frame saves its output
     * texture and clears it.
     */
    private boolean mNeedSave = false;
    /**
     * Receives the saved picture as a Message with what = 1. setHandler also passes it to the
     * sticker manager.
     */
    private Handler mHandler;

    /**
     * Set by onPause and cleared by onResume. While set, onDrawFrame, onSurfaceChanged and
     * onSurfaceCreated return at once and changePreviewSizeNew refuses to run.
     */
    private boolean mIsPaused = false;

    private long mStartTime;
    private long mRotateCost = 0L;
    private long mFaceAttributeCost = 0L;
    /**
     * Number of frames drawn since mCurrentTime. onDrawFrame turns it into mFps once at least 1000
     * ms have passed.
     */
    private int mCount = 0;
    private long mCurrentTime = 0L;
    private boolean mIsFirstCount = true;
    private int mFrameCost = 0;
    private float mFps;

    /**
     * Column-major 4x4 matrix whose only non-identity parts are -1 in the y scale and +1 in the y
     * translation. It maps a texture coordinate y to 1 - y, so y = 0.25 becomes 0.75, flipping the
     * frame vertically.
     */
    private final float[] mTextureEncodeMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 1.0f, 0.0f, 1.0f};

    private long mHandAction = 0L;
    private int mCustomEvent = 0;

    // 屏幕尺寸
    private int mSurfaceHeight;
    /**
     * View size recorded by adjustViewPort. It is used for the viewport, the vertex fit and
     * touch-to-metering conversion.
     */
    private int mSurfaceWidth;

    /**
     * The queued part of changePreviewSizeNew drops both rows and the array itself, so any reuse
     * after a size change must reallocate.
     */
    private byte[][] mHardwareBufferRgbaBuffers;

    private MediaPlayController mediaPlayController;
    /**
     * Path of the background video. Empty or null means no video, and changeBackground then skips
     * the per-frame update.
     */
    private String mGreenSegVideoPath;
    private SurfaceTexture mGreenSegVideoSurfaceTexture;
    private Surface mGreenSegVideoSurface;

    /**
     * Read from the video's metadata in greenSegmentVideo. confirmWidthAndHeight orients these
     * using the rotation.
     */
    private int greenSegmentBgVideoWidth;
    private int greenSegmentBgVideoHeight;
    private int greenSegmentBgVideoRotation;


    /** Preview size asked of the camera, and the frame rate the display was made for. */
    private int mCameraWidth;
    private int mCameraHeight;
    private int frameRate;

    /** The texture the video encoder reads for the current frame (onVideCapture). */
    private int[] mVideoEncoderTexture;

    /** RGBA pixels of the current frame for the frame callback, image width x height x 4 bytes. */
    private ByteBuffer buf;

    /**
     * All five managers are built on the same mSTEffectsEngine, so their settings act on one
     * shared effect pipeline.
     */
    private final BeautyManagerImpl mBeautyManager;
    private final FilterManagerImpl mFilterManager;
    private final StyleManagerImpl mStyleManager;
    private final MakeupManagerImpl mMakeupManager;
    private final StickerManagerImpl mStickerManager;


    public CameraRender(Context context, ChangePreviewSizeListener listener, GLSurfaceView surfaceView, int width , int height , int framerate) {
        this.mContext = context;
        this.mCameraWidth = width;
        this.mCameraHeight = height;
        this.frameRate = framerate;

        compositeDisposable = new CompositeDisposable();

        mEGLContextHelper = new EGLContextHelper();
        // A failed EGL setup is rethrown unchecked, so construction fails rather than leaving the
        // view without a context.
        try {
            mEGLContextHelper.initEGL();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // An EGL context can be current on only one thread at a time. It is made current just long
        // enough to read it, then released so the view's GL thread can bind it.
        mEGLContextHelper.eglMakeCurrent();
        mEglContext = mEGLContextHelper.getEGLContext();
        mEGLContextHelper.eglMakeNoCurrent();

        mGlSurfaceView = surfaceView;
        // The engine must exist before the managers below, since each one is handed
        // mSTEffectsEngine.
        initEffectsEngine(context);
        mCameraProxy = new CameraProxy2(context , surfaceView);
        mListener = listener;
        // GLSurfaceView requires the client version and context factory to be set before
        // setRenderer.
        mGlSurfaceView.setEGLContextClientVersion(2);
        mGlSurfaceView.setEGLContextFactory(this);
        mGlSurfaceView.setRenderer(this);
        // Draws only on requestRender, which the camera's frame-available listener calls for each
        // new frame.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGLRender = new STGLRender();

        mStickerManager = new StickerManagerImpl(mSTEffectsEngine);
        mStyleManager = new StyleManagerImpl(mSTEffectsEngine);
        mMakeupManager = new MakeupManagerImpl(mSTEffectsEngine);
        mBeautyManager = new BeautyManagerImpl(context, mSTEffectsEngine);
        mFilterManager = new FilterManagerImpl(mSTEffectsEngine);
    }

    /**
     * Records the surface size, sets the viewport and recomputes the vertex buffer that fits the
     * image into the surface. onSurfaceChanged calls it before mGLRender.init.
     */
    private void adjustViewPort(int width, int height) {
        mSurfaceHeight = height;
        mSurfaceWidth = width;
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
    }

    /**
     * Called on the GL thread once per processed frame, before processTexture, so the sticker
     * manager gets this frame's background texture.
     */
    private void changeBackground() {
        // The texture and SurfaceTexture are created before the path check, so they exist even
        // when no video is set yet and greenSegmentVideo can attach a Surface later.
        if (mTextureIdBGVideo == -1) {
            mTextureIdBGVideo = OpenGLUtils.getExternalOESTextureID();
            mGreenSegVideoSurfaceTexture = new SurfaceTexture(mTextureIdBGVideo);
        }

        // Returns early only when both the path is empty and no width has been read.
        if (TextUtils.isEmpty(mGreenSegVideoPath) && greenSegmentBgVideoWidth == 0) {
            return;
        }

        long startTime = System.currentTimeMillis();
        // Both a path and a known width are required before the video frame is used.
        if (!TextUtils.isEmpty(mGreenSegVideoPath) && greenSegmentBgVideoWidth != 0) {
            // Latches the newest decoded video frame into mTextureIdBGVideo. This must run on the
            // thread whose context owns that texture.
            mGreenSegVideoSurfaceTexture.updateTexImage();
            j_2.d(TAG, "mGreenSegVideoPath:" + mGreenSegVideoPath);
            j_2.d(TAG, "greenSegmentVideo() updateTexImage cost time:" + (System.currentTimeMillis() - startTime));
            try {
                long startTime1 = System.currentTimeMillis();
                int[] ints = confirmWidthAndHeight(greenSegmentBgVideoRotation);
                j_2.d(TAG, "greenSegmentVideo() confirmWidthAndHeight cost time:" + (System.currentTimeMillis() - startTime1));
                // Output size equals input size here, so the video is processed at its own
                // oriented resolution.
                mGLRender.calculateVertexBuffer2(ints[0], ints[1], ints[0], ints[1]);
                long startTime2 = System.currentTimeMillis();
                // preProcess3 returns a texture id, which goes to the sticker manager through
                // changeBackground(int, int, int).
                int ret = mGLRender.preProcess3(mTextureIdBGVideo, ints[0], ints[1]);
                j_2.d(TAG, "greenSegmentVideo() preProcess3 cost time:" + (System.currentTimeMillis() - startTime2));
                changeBackground(ret, ints[0], ints[1]);
            } catch (Exception e) {
                j_2.b(TAG, "setUpVideo: " + e.getMessage());
                return;
            }
        }

        j_2.d(TAG, "greenSegmentVideo() total cost time:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Chooses the texture rotation for the video and returns its displayed {width, height}. For
     * example, a 1920 x 1080 video with rotation 90 rotates the texture by 90 and returns {1080,
     * 1920}. Rotation 0 uses texture rotation 180 and rotation 180 uses 0. A value not matched in
     * the switch leaves the shape as it stood before the switch.
     */
    private int[] confirmWidthAndHeight(int mVideoRotation) {
        int[] shape = new int[2];

        try {
            if (mVideoRotation == -1) {
                shape[0] = greenSegmentBgVideoHeight;
                shape[1] = greenSegmentBgVideoWidth;
                mGLRender.adjustVideoTextureBuffer2(180, true, false);
            }
            switch (mVideoRotation) {
                case 0: {
                    mGLRender.adjustVideoTextureBuffer2(180, true, false);
                    shape[0] = greenSegmentBgVideoWidth;
                    shape[1] = greenSegmentBgVideoHeight;
                    break;
                }
                case 90: {
                    mGLRender.adjustVideoTextureBuffer2(90, true, false);
                    shape[0] = greenSegmentBgVideoHeight;
                    shape[1] = greenSegmentBgVideoWidth;
                    break;
                }
                case 180: {
                    mGLRender.adjustVideoTextureBuffer2(0, true, false);
                    shape[0] = greenSegmentBgVideoWidth;
                    shape[1] = greenSegmentBgVideoHeight;
                    break;
                }
                case 270: {
                    mGLRender.adjustVideoTextureBuffer2(270, true, false);
                    shape[0] = greenSegmentBgVideoHeight;
                    shape[1] = greenSegmentBgVideoWidth;
                    break;
                }
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return shape;
    }

    /**
     * Must run on the GL thread. It sets the array to null, so the next setUpCamera allocates a
     * new OES texture.
     */
    private void deleteCameraPreviewTexture() {
        if (cameraOriginalOESTexture != null)
            GLES20.glDeleteTextures(1, cameraOriginalOESTexture, 0);
        cameraOriginalOESTexture = null;
    }

    /**
     * The engine is created only once. The three model loads are chained, so the GAN model and the
     * 3D plastic pack load only after the preloaded models finish. The chain runs on an IO thread
     * and reports on the main thread, and its disposable is kept so onDestroy can cancel it.
     */
    private void initEffectsEngine(Context context) {
        if (mSTEffectsEngine == null) {
            mSTEffectsEngine = new STEffectsEngine();
            mSTEffectsEngine.init(context, STRenderMode.PREVIEW.getMode());
            // Both engine parameters are set right after init and before any model is loaded.
            setParam(15, 1.0f);
            setParam(1, 2048.0f);
        }
        long startTime = System.currentTimeMillis();

        Disposable subscribe = observableLoadModels()
                .flatMap(aBoolean -> observableLoadGanModels())
                .flatMap(aBoolean -> observableLoad3DPlastic())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        String TAG = "Throwable: " + throwable.getMessage();
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        long needTime = System.currentTimeMillis() - startTime;

                    }
                }, throwable -> j_2.b(TAG, "load models failed: " + throwable.getMessage()));

        compositeDisposable.add(subscribe);

    }

    /**
     * Returns true as soon as any face's face106 ID equals targetFaceId, and false for an empty
     * array.
     */
    private boolean isContain(STMobileFaceInfo[] infoArray) {
        for (STMobileFaceInfo faceInfo : infoArray) {
            int id106 = faceInfo.face106.getID();
            if (targetFaceId == id106) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the zip from assets into memory, passes it to the engine as beauty type 801, then
     * calls setFaceMeshList after it.
     */
    private Observable<Boolean> observableLoad3DPlastic() {
        return Observable.create(emitter -> {
            long start = System.currentTimeMillis();
            // 加载资源包
            String modelPath = "beauty_materials/3DMicroPlasticDefault.zip";
            byte[] zipByte = FileUtils.readFileFromAssets(ContextHolder.getContext(), modelPath);
            mSTEffectsEngine.setBeautyFromBuffer(801, zipByte);
            // 设置Mesh列表
            mSTEffectsEngine.setFaceMeshList();
            String mess = "prepare set 3d micro plastic cost time=" + (System.currentTimeMillis() - start);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Picks one GANSkin model file under gan_model in the external files directory by the type
     * WhiteListUtils reports: MTK, QCOM, or otherwise OCL. The result code is stored for
     * getLoadGanModelRet.
     */
    private Observable<Boolean> observableLoadGanModels() {
        return Observable.create(emitter -> {
            long startTime = System.currentTimeMillis();
            int ret;
            if (WhiteListUtils.getGanModelType() == WhiteListUtils.STGanSkinModelType.MODEL_TYPE_MTK.getType()) {
                String model = ContextHolder.getContext().getExternalFilesDir(null) + File.separator + "gan_model/M_SenseME_GANSkin_MTK_1.0.1.model";
                ret = mSTEffectsEngine.setBeauty(140, model);
            } else if (WhiteListUtils.getGanModelType() == WhiteListUtils.STGanSkinModelType.MODEL_TYPE_QCOM.getType()) {
                String model = ContextHolder.getContext().getExternalFilesDir(null) + File.separator + "gan_model/M_SenseME_GANSkin_QNN_1.0.1.model";
                ret = mSTEffectsEngine.setBeauty(140, model);
            } else {
                String model = ContextHolder.getContext().getExternalFilesDir(null) + File.separator + "gan_model/M_SenseME_GANSkin_OCL_1.0.1.model";
                ret = mSTEffectsEngine.setBeauty(140, model);
            }
            long endTime = System.currentTimeMillis();
            mLoadGanModelRet = ret;
            String mess = "prepare load gan model cost time=" + (endTime - startTime) + ", ret:" + ret;
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Reads the model list from assets and splits it by preload_required. Preload models are
     * loaded inside the emitter, so the chain waits for them. Lazy models start on a separate IO
     * subscription that nobody waits for, so the emitter signals completion while they may still
     * be loading.
     */
    private Observable<Boolean> observableLoadModels() {
        return Observable.create(emitter -> {
            long startTime = System.currentTimeMillis();
            String models = ReadAssetsJsonFileUtils.getJson("json_data/a_models.json");
            List<ModelItem> modelItemList = GsonUtils.fromJson(models, GsonUtils.getListType(ModelItem.class));
            String modelsPath = mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator;
            List<ModelItem> preLoadModels = new ArrayList<>();
            List<ModelItem> lazyLoadModels = new ArrayList<>();
            for (ModelItem model : modelItemList) {
                if (model.preload_required) {
                    preLoadModels.add(model);
                } else {
                    lazyLoadModels.add(model);
                }
            }
            for (ModelItem model : preLoadModels) {
                // Model paths in the JSON are relative to the app's external files directory.
                String modelPath = modelsPath + model.model_asset_path;
                // Animal models go through loadAnimalSubModel and all others through loadSubModel,
                // in both loops.
                if (model.is_animal_model) {
                    mSTEffectsEngine.loadAnimalSubModel(modelPath);
                } else {
                    mSTEffectsEngine.loadSubModel(modelPath);
                }
            }
            String mess = "load preload models cost time=" + (System.currentTimeMillis() - startTime);

            if (!lazyLoadModels.isEmpty()) {
                // If one lazy model throws, the stream ends in the error consumer and the models
                // after it in the list are not loaded.
                Disposable subscribe = Observable.fromIterable(lazyLoadModels)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(model -> {
                            String modelPath = modelsPath + model.model_asset_path;
                            if (model.is_animal_model) {
                                mSTEffectsEngine.loadAnimalSubModel(modelPath);
                            } else {
                                mSTEffectsEngine.loadSubModel(modelPath);
                            }
                        }, error -> {
                            j_2.b(TAG, "lazy load model failed: " + error.getMessage());
                        });
                compositeDisposable.add(subscribe);
            }

            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Must run on the GL thread with a texture of the current image size. It reads the texture as
     * RGBA through a temporary framebuffer and posts the bytes to mHandler. A 720 x 1280 image
     * gives 720 * 1280 * 4 = 3,686,400 bytes. Rows come out bottom-up because glReadPixels starts
     * at the lower-left origin.
     */
    private void savePicture(int textureId) {
        if (textureId == -1) {
            return;
        }

        ByteBuffer buffer = ByteBuffer.allocate(mImageHeight * mImageWidth * 4);

        int[] mFrameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, mFrameBuffers, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glReadPixels(0, 0, mImageWidth, mImageHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

        // The default framebuffer is bound again before the next screen draw, and the temporary
        // framebuffer is deleted so none leak per save.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, mFrameBuffers, 0);

        // Rewinds the buffer so the receiver reads from its first byte.
        buffer.position(0);
        Message message = Message.obtain(mHandler);
        message.what = 1;
        message.obj = buffer;
        Bundle bundle = new Bundle();
        bundle.putInt("imageWidth", mImageWidth);
        bundle.putInt("imageHeight", mImageHeight);
        message.setData(bundle);
        message.sendToTarget();
    }

    /**
     * Opens the camera at the requested size and makes the OES texture and SurfaceTexture if they
     * are missing. It then swaps the preview size into the image size. Starting the preview,
     * setting texture coordinates and reading the orientation happen only when not paused.
     */
    private void setUpCamera() {
        mCameraChanging = true;
        mCameraProxy.openCamera(mCameraID, mCameraWidth , mCameraHeight ,null);
        if (cameraOriginalOESTexture == null) {
            cameraOriginalOESTexture = new int[1];
            cameraOriginalOESTexture[0] = OpenGLUtils.getExternalOESTextureID();
        }
        if (mSurfaceTexture == null) {
            // The listener is attached only when the SurfaceTexture is new. Paths that release it
            // clear the field, so each new one gets the listener.
            mSurfaceTexture = new SurfaceTexture(cameraOriginalOESTexture[0]);
            mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
        }

        mImageHeight = mCameraProxy.getPreviewWidth();
        mImageWidth = mCameraProxy.getPreviewHeight();

        if (mIsPaused) {
            return;
        }
        mCameraProxy.startPreview(mSurfaceTexture);

        boolean flipHorizontal = mCameraProxy.isFlipHorizontal();
        boolean flipVertical = mCameraProxy.isFlipVertical();

        // The flips are passed as (vertical, horizontal), which is the reverse of the order they
        // are read above.
        mGLRender.adjustTextureBuffer(mCameraProxy.getOrientation(), flipVertical, flipHorizontal);
        mCameraChanging = false;
        mCameraOrientation = mCameraProxy.getOrientation();
    }

    /**
     * 相机输出图片帧回调
     */
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        // May fire on a thread other than the GL thread. It only requests a render, and
        // GLSurfaceView accepts that from any thread, so all texture work stays in onDrawFrame.
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            //请求 view进行绘制
            mGlSurfaceView.requestRender();
        }
    };

    @Override
    public int addFilter(String filterPath, float strength) {
        if (mFilterManager != null) {
            return mFilterManager.addFilter(filterPath, strength);
        }
        return 0;

    }

    public void addHumanDetectConfig(long humanDetectConfig) {
        mSTEffectsEngine.addHumanDetectConfig(humanDetectConfig);
    }

    @Override
    public void addMakeup(int isSharpMakeup, String makeupPath, float strength) {
        if (mMakeupManager != null) {
            mMakeupManager.addMakeup(isSharpMakeup, makeupPath, strength);
        }
    }

    @Override
    public int addSticker(String stickerPath) {
        if (mStickerManager != null) {
            return mStickerManager.addSticker(stickerPath);
        }
        return 0;
    }

    public void removeSticker(String stickerPath) {
        if (mStickerManager != null) {
            mStickerManager.removeSticker(stickerPath);
        }
    }


    /**
     * 切换风格，分级滤镜
     */
    public int addStyle(String stylePath, float filterStrength, float makeupStrength) {
        if (mStyleManager != null && mStyleManager != null) {
            return mStyleManager.changeStyle(stylePath, filterStrength, makeupStrength);
        }

        return -1;

    }

    @Override
    public void updateFilterStrength(float strength) {
        if (mFilterManager != null) {
            mFilterManager.updateFilterStrength(strength);
        }
    }

    @Override
    public void updateMakeupStrength(int type, float strength) {
        if (mMakeupManager != null) {
            mMakeupManager.updateMakeupStrength(type, strength);
        }
    }

    /**
     * 更新风格中滤镜强度
     *
     * @param strength 强度
     */
    public void updateStyleFilterStrength(float strength) {
        if (mStyleManager != null) {
            mStyleManager.updateStyleFilterStrength(strength);
        }
    }

    /**
     * 更新风格中美妆强度
     *
     * @param strength 强度
     */
    public void updateStyleMakeupStrength(float strength) {
        if (mStyleManager != null) {
            mStyleManager.updateStyleMakeupStrength(strength);
        }
    }

    /**
     * Receives the texture preProcess3 produced for each background video frame, along with its
     * oriented size.
     */
    public void changeBackground(int textureId, int width, int height) {
        if (mStickerManager != null) {
            mStickerManager.changeBackground(textureId, width, height);
        }
    }

    public void changeBackground(Bitmap bitmap) {
        if (mStickerManager != null) {
            mStickerManager.changeBackground(bitmap);
        }
    }


    /**
     * Reads the engine's current custom-event bits and clears one of two bits depending on enable,
     * then writes the value back. The long masks apply to the int value, and the cast keeps its
     * low 32 bits.
     */
    public void changeCustomEvent(boolean enable) {
        mCustomEvent = mSTEffectsEngine.getCustomEvent();
        if (enable) {
            mCustomEvent = (int) (mCustomEvent & ~0x10000L);

        } else {
            mCustomEvent = (int) (mCustomEvent & ~0x20000L);
        }

        mSTEffectsEngine.setCustomEvent(mCustomEvent);
    }

    /**
     * Parses the chosen size on the calling thread and releases the camera. The reopen then runs
     * on the GL thread: it re-inits the renderer, reopens the camera, refits the vertices and
     * clears the flags.
     */
    public void changePreviewSizeNew(final int currentPreview) {
        //只有在相机打开的情况下才处理切换预览尺寸
        if (mCameraProxy.getCamera() == null || mCameraChanging || mIsPaused) {
            return;
        }
        mCurrentPreview = currentPreview;
        mCameraChanging = true;
        mCameraProxy.releaseCamera();
        // mSupportedPreviewSizes is filled in onResume, so this needs a prior onResume. An index
        // out of range throws here.
        String pair = mSupportedPreviewSizes.get(currentPreview);
        // The entry is split at the first character with code 120. The part before it becomes
        // mImageHeight and mCameraWidth, and the part after becomes mImageWidth and mCameraHeight.
        // A part that is not a number makes parseInt throw.
        int index = pair.indexOf(120);
        mImageHeight = Integer.parseInt(pair.substring(0, index));
        mImageWidth = Integer.parseInt(pair.substring(index + 1));
        mCameraWidth = mImageHeight;
        mCameraHeight = mImageWidth;

        mGlSurfaceView.queueEvent(() -> {
            if (mHardwareBufferRgbaBuffers != null) {
                mHardwareBufferRgbaBuffers[0] = null;
                mHardwareBufferRgbaBuffers[1] = null;
                mHardwareBufferRgbaBuffers = null;
            }
            // The renderer is re-inited at the new size before setUpCamera reopens the camera on
            // the same thread.
            mGLRender.init(mImageWidth, mImageHeight);
            setUpCamera();
            if (DEBUG) {
                mGLRender.initDrawPoints();
            }
            mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
            mCameraChanging = false;
            mIsChangingPreviewSize = false;
            mGlSurfaceView.requestRender();
            if (mListener != null) {
                j_2.d(TAG, "changePreviewSizeNew() called with: currentPreview = [" + mImageHeight + "]" + mImageWidth);
                mListener.onChangePreviewSize(mImageHeight, mImageWidth);
            }
        });
    }

    @Override
    public void clearAllMakeup() {
        if (mStyleManager != null) {
            mMakeupManager.clearAllMakeup();
        }
    }

    @Override
    public void clearFilter() {
        if (mFilterManager != null) {
            mFilterManager.clearFilter();
        }
    }

    public void clearStyle() {
        if (mStyleManager != null) {
            mStyleManager.clearStyle();
        }
    }

    @Override
    public EGLContext createContext(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        return mEglContext;
    }

    @Override
    public void destroyContext(EGL10 egl10, EGLDisplay eglDisplay, EGLContext eglContext) {

    }

    public void enableOutEffectImageBuffer(boolean enable) {
        mSTEffectsEngine.enableOutputEffectImageBuffer(enable);
    }

    @Override
    public boolean isFontCamera() {
        return false;
    }

    @Override
    public boolean isOpenCameraSuccess() {
        return false;
    }

    @Override
    public boolean isUserISNeedMirror() {
        return false;
    }

    @Override
    public void removeMakeUp(int isSharpMakeup) {

    }

    @Override
    public void setUserISNeedMirror(boolean mirror) {

    }

    /**
     * Rounds to one decimal: 29.96 becomes round(299.6) = 300, giving 30.0, and 24.44 becomes 244,
     * giving 24.4.
     */
    @Override
    public float getFpsInfo() {
        return Math.round(mFps * 10f) / 10f;
    }

    public int getFrameCost() {
        return mFrameCost;
    }

    public long getHandActionInfo() {
        return mHandAction;
    }

    public int getLoadGanModelRet() {
        return mLoadGanModelRet;
    }

    public STEffectBeautyInfo[] getOverlappedBeauty() {
        return mSTEffectsEngine.getOverlappedBeauty();
    }

    /**
     * Both getters return the image size, which is the camera preview size with width and height
     * swapped.
     */
    public int getPreviewHeight() {
        return mImageHeight;
    }

    public int getPreviewWidth() {
        return mImageWidth;
    }

    public STEffectsEngine getSTEffectsEngine() {
        return mSTEffectsEngine;
    }

    public long getStickerCustomEventAction() {
        return mSTEffectsEngine.getCustomEvent();
    }

    @Override
    public long getStickerTriggerAction() {
        return mSTEffectsEngine.getHumanTriggerActions();
    }

    /**
     * An empty or null path releases the player and returns. The width, height and rotation read
     * earlier are kept.
     */
    public void greenSegmentVideo(String videoPath) {
        String TAG = "greenSegmentVideo() called with: videoPath = " + "[" + videoPath + "]";
        this.mGreenSegVideoPath = videoPath;

        if (TextUtils.isEmpty(mGreenSegVideoPath)) {
            if (mediaPlayController != null) {
                mediaPlayController.releasePlayer();
            }
            return;
        }

        // The player is created once with callbacks that do nothing. Later calls reuse it with a
        // new path.
        if (mediaPlayController == null) {
            mediaPlayController = new MediaPlayController(new PlayerCallback() {
                @Override
                public void onRenderFirstFrame() {

                }

                @Override
                public boolean onError(int what, int extra) {
                    return false;
                }

                @Override
                public void onCompleteListener() {

                }

                @Override
                public void onPrepare() {

                }
            });
        }
        // The player is switched to the new Surface before the previous one is released, so it
        // never holds a released Surface.
        Surface previousSurface = mGreenSegVideoSurface;
        mGreenSegVideoSurface = new Surface(mGreenSegVideoSurfaceTexture);
        mediaPlayController.initPlayer(mGreenSegVideoPath, mGreenSegVideoSurface);
        if (previousSurface != null) {
            previousSurface.release();
        }

        // The path must be a readable video with width, height and rotation metadata. Otherwise
        // setDataSource or parseInt throws out of this method.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mGreenSegVideoPath);
        greenSegmentBgVideoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        greenSegmentBgVideoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        greenSegmentBgVideoRotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        try {
            retriever.release();
        } catch (IOException e) {
            j_2.b(TAG, "release retriever failed: " + e.getMessage());
        }
    }

    public void handleZoom(boolean isZoomIn) {
        mCameraProxy.handleZoom(isZoomIn);
    }

    /**
     * The helper's context is made current on this thread so the engine can free its GL resources,
     * then detached before the helper is released. Model loads are cancelled after that, and the
     * listener is removed so no further renders are requested.
     */
    @Override
    public void onDestroy() {
        if (mStickerManager != null) {
            mStickerManager.removeAllStickers();
        }
        if (mEGLContextHelper != null) {
            mEGLContextHelper.eglMakeCurrent();
            mSTEffectsEngine.release();
            mEGLContextHelper.eglMakeNoCurrent();
            mEGLContextHelper.release();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(null);
        }
    }

    /**
     * Frames are skipped while the camera is switching, the size is changing, the view is paused
     * or no camera is open. The output texture is allocated at the image size current on the
     * first draw after creation or a camera switch.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (mCameraChanging || mIsChangingPreviewSize || mIsPaused || mCameraProxy.getCamera() == null) {
            return;
        }
        // The output texture uses the image size in effect on the first frame after creation or a
        // camera switch.
        if (beautify2DTextureId == null) {
            beautify2DTextureId = new int[1];
            GlUtil.initEffectTexture(mImageWidth, mImageHeight,
                    beautify2DTextureId, GLES20.GL_TEXTURE_2D);
        }
        if (mVideoEncoderTexture == null) {
            mVideoEncoderTexture = new int[1];
        }

        if (mSurfaceTexture == null || mIsPaused) {
            return;
        }
        // Latches the newest camera frame into the OES texture. This has to run on the GL thread
        // that owns the context.
        mSurfaceTexture.updateTexImage();


        mStartTime = System.currentTimeMillis();

        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        mSTEffectsEngine.setShowOrigin(mShowOriginal);
        // The texture size is given as (height, width) of the image, which is the camera's own
        // preview width and height.
        STEffectTexture inputEffectTexture = new STEffectTexture(cameraOriginalOESTexture[0], mImageHeight, mImageWidth, STTextureFormat.FORMAT_TEXTURE_OES.getFormat());
        // Both orientation arguments are the camera orientation, and the front-facing flag is
        // derived from mCameraID.
        f_2 effectInput = new f_2(inputEffectTexture,
                null, mCameraOrientation, mCameraOrientation, mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT,
                false, 0);


        changeBackground();

        g_2 effectOutput = new g_2(beautify2DTextureId[0], null, null, null);

        // targetFaceId is passed to the input on every frame. It stays -1 unless it is set.
        effectInput.i(targetFaceId);
        mSTEffectsEngine.processTexture(effectInput, effectOutput);


        STHumanAction humanAction = effectOutput.b();
        if (humanAction != null) {
            int faceCount = humanAction.faceCount;
            String faceRect = "face count " + faceCount;
        }

        // The texture from the output's c() is the one drawn, saved, encoded and passed to the
        // callback.
        int currentTexture = effectOutput.c();
        if (mNeedSave) {
            savePicture(currentTexture);
            mNeedSave = false;
        }
        // Adds mRotateCost and a twentieth of mFaceAttributeCost to the elapsed time, using
        // integer division. Both costs stay 0 in this code, so a frame that took 18 ms reports 18.
        mFrameCost = (int) (System.currentTimeMillis() - mStartTime + mRotateCost + mFaceAttributeCost / 20);

        /*FPS计算*/
        long startTime = System.currentTimeMillis();
        // The first frame only starts the window. Later, once 1000 ms or more have passed, fps =
        // 1000 * frames / elapsed, so 31 frames in 1033 ms give about 30.0, and the count
        // restarts.
        ++mCount;
        if (mIsFirstCount) {
            mIsFirstCount = false;
            mCurrentTime = startTime;
        } else {
            int costTime = (int) (startTime - mCurrentTime);
            if (costTime >= 1000) {
                mCurrentTime = startTime;
                mFps = 1000f * mCount / costTime;
                mCount = 0;
            }
        }
        j_2.d(TAG, "frame cost time total: " + (System.currentTimeMillis() - mStartTime));
        c_2.a(2)
                .c(System.currentTimeMillis() - mStartTime);

        j_2.d(TAG, "render fps: " + mFps + " " + mSurfaceWidth + " " + mSurfaceHeight);
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        mGLRender.onDrawFrame(currentTexture);

        if (mVideoEncoder != null) {
            // glFinish blocks until all queued GL work is done, so the texture is fully rendered
            // before the encoder reads it.
            GLES20.glFinish();
            onVideCapture(currentTexture);
        }

        if (mTextureFrameCallback != null) {
            // Allocated at image width * height * 4 bytes and reused every frame until the size changes.
            if (buf == null || buf.capacity() != mImageWidth * mImageHeight * 4) {
                buf = ByteBuffer.allocate(mImageWidth * mImageHeight * 4);
            }
            // Reads the rendered texture into buf, whose backing array is then handed to the
            // callback together with the texture id.
            mGLRender.saveTextureToFrameBuffer(currentTexture, buf);
            mTextureFrameCallback.callbackbuffer(buf.array(), mImageWidth, mImageHeight);
            mTextureFrameCallback.callback(currentTexture);
        }
    }

    /**
     * Hands the rendered frame (a 2D texture of the image size) to the video encoder, which reads
     * the texture kept in mVideoEncoderTexture, flipped by mTextureEncodeMatrix.
     */
    private void onVideCapture(int textureId) {
        mVideoEncoderTexture[0] = textureId;
    }

    /**
     * Releases the camera at once on the calling thread. The GL-side cleanup is queued for the
     * render thread. cameraOriginalOESTexture is kept, so setUpCamera wraps the same texture id in
     * a new SurfaceTexture.
     */
    @Override
    public void onPause() {
        mIsPaused = true;
        mImageData = null;
        mCameraProxy.releaseCamera();

        mGlSurfaceView.queueEvent(() -> {
            mSTEffectsEngine.resetDetect();

            if (mSurfaceTexture != null) {
                mSurfaceTexture.setOnFrameAvailableListener(null);
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            mGLRender.destroyFrameBuffers();
            // Zeroing the viewport size on the renderer resets what it recorded from the last
            // surface.
            mGLRender.mViewPortWidth = 0;
            mGLRender.mViewPortHeight = 0;
        });
        mGlSurfaceView.onPause();
    }

    /**
     * A device with a single camera switches to the back camera. The supported sizes are looked up
     * from three candidates, and the renderer is recreated if missing before the view resumes.
     */
    @Override
    public void onResume() {
        if (!mCameraProxy.isCameraOpen()) {
            if (mCameraProxy.getNumberOfCameras() == 1) {
                mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            mSupportedPreviewSizes = mCameraProxy.getSupportedPreviewSize(new String[]{"1280x720", "640x480", "1920x1080"});
        }
        mSupportedPreviewSizes = mCameraProxy.getSupportedPreviewSize(new String[]{"1280x720", "640x480", "1920x1080"});
        mIsPaused = false;
        if (mGLRender == null) {
            mGLRender = new STGLRender();
        }
        mGlSurfaceView.onResume();
        mGlSurfaceView.forceLayout();
    }

    /**
     * Ignored while paused. Otherwise it fits the image into the new surface and inits the
     * renderer at the image size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        j_2.d(TAG, "onSurfaceChanged");
        if (mIsPaused) {
            return;
        }
        adjustViewPort(width, height);
        mGLRender.init(mImageWidth, mImageHeight);
        mStartTime = System.currentTimeMillis();
    }

    /**
     * The camera is set up here only when it is not yet open.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        if (mIsPaused) {
            return;
        }
        // The white clear colour set here is replaced every frame, because onDrawFrame clears to
        // transparent black.
        GLES20.glEnable(GL10.GL_DITHER);
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glEnable(GL10.GL_DEPTH_TEST);
        /*Surface创建之后开启相机*/
        if (mCameraProxy.getCamera() == null) {
            setUpCamera();
        }
    }

    /**
     * 移除所有sticker，包括背景分割视频
     */
    public void removeAllSticker() {
        this.mGreenSegVideoPath = "";
        greenSegmentVideo(null);
        if (mediaPlayController != null) {
            mediaPlayController.releasePlayer();
        }
        if (mStickerManager != null) {
            mStickerManager.removeAllStickers();
        }
    }

    public void removeHumanDetectConfig(long humanDetectConfig) {
        mSTEffectsEngine.removeHumanDetectConfig(humanDetectConfig);
    }

    /**
     * 重置美颜
     */
    @Override
    public void resetBaseEffect(BeautyTitleResponse titleResponse, ArrayList<BeautyItemEntity> beautyEntities) {
        mBeautyManager.resetBeauty(titleResponse, beautyEntities);
    }

    /**
     * 美颜设置接口
     */
    @Override
    public void setBasicBeauty(BeautyTitleResponse titleResponse, BeautyItemEntity beautyEntity, float strength) {
        if (mBeautyManager != null) {
            mBeautyManager.setBeauty(titleResponse, beautyEntity, strength);
        }
    }


    /**
     * The three ids 10101, 10102 and 10103 all map to engine type 101, and any other id passes
     * through unchanged. For example, 10102 sets type 101 and 3 sets type 3.
     */
    @Override
    public void setBeautyStrength(int beautyType, float strength) {
        int engineType = beautyType;
        switch (beautyType){
            case 10101:
            case 10102:
            case 10103:
                engineType = 101;
                break;
        }

        mSTEffectsEngine.setBeautyStrength(engineType, strength);
    }

    public void setExposureCompensation(int exposure) {
        mCameraProxy.setExposureCompensation(exposure);
    }

    @Override
    public void setHandler(Handler handler) {
        // The same handler receives saved pictures and is also passed to the sticker manager.
        mHandler = handler;
        setStickerHandler(handler);
    }

    /**
     * Turns the touch point into camera coordinates using the surface size, facing and
     * orientation. It then builds a metering area of size 100 around that point in surface
     * coordinates.
     */
    public void setMeteringArea(float x, float y) {
        float[] point = new float[2];
        STUtils.calculateRotatetouchPoint(x, y, mSurfaceWidth, mSurfaceHeight, mCameraID, mCameraProxy.getOrientation(), point);
        Rect areaRect1 = STUtils.calculateArea(point, mSurfaceWidth, mSurfaceHeight, 100);
        mCameraProxy.setMeteringArea(areaRect1);
    }

    public void setParam(int type, float value) {
        mSTEffectsEngine.setEffectParams(type, value);
    }

    public void setSaveImage() {
        mNeedSave = true;
    }

    /**
     * 传入陀螺仪数据
     */
    @Override
    public void setSensorEvent(SensorEvent event) {
        mSTEffectsEngine.setSensorEvent(event);
    }

    @Override
    public void setShowOriginal(boolean isShowOriginal) {
        mShowOriginal = isShowOriginal;
    }

    public void setStickerHandler(Handler handler) {
        if (mStickerManager != null) {
            mStickerManager.setHandler(handler);
        }
    }

    /**
     * Turns on human-action output in the engine. The rect argument is not read here.
     */
    public void setTargetRect(STRect rect) {
        mSTEffectsEngine.enableOutputHumanAction(true);
    }

    /**
     * Ignored on a single-camera device or while a switch is running. The id flips 0 and 1 at
     * once; the textures, SurfaceTexture and camera are rebuilt on the GL thread.
     */
    @Override
    public void switchCamera() {
        if (Camera.getNumberOfCameras() == 1) {
            return;
        }
        if (mCameraChanging) {
            return;
        }
        mCameraID = 1 - mCameraID;
        mCameraChanging = true;
        mGlSurfaceView.queueEvent(() -> {
            deleteCameraPreviewTexture();
            if (beautify2DTextureId != null) {
                GLES20.glDeleteTextures(1, beautify2DTextureId, 0);
                beautify2DTextureId = null;
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.setOnFrameAvailableListener(null);
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            setUpCamera();
            mCameraChanging = false;
        });
        mGlSurfaceView.requestRender();
        // This reads the orientation before the queued setUpCamera has run. setUpCamera overwrites
        // it on the GL thread once the new camera is open.
        mCameraOrientation = mCameraProxy.getOrientation();
    }

    @Override
    public void switchLight(boolean toOpen) {
        // Does nothing when the camera proxy is null.
        if (mCameraProxy == null){
            return;
        }
        mCameraProxy.switchLight(toOpen);
    }

    public void replaySticker() {
        if (mStickerManager != null) {
            mStickerManager.replaySticker();
        }
    }

}
