/*
 * Video call fragment that draws the local camera through a GLSurfaceView in one container and
 * shows the remote user in another. The camera is opened on resume and released with all GL and
 * faceunity state on pause. Preview frames arrive as NV21 byte arrays in onPreviewFrame, and
 * renderFrame copies each one and passes it to faceunity.fuDualInputToTexture with a format chosen
 * by camera facing. Once its views exist it joins the channel named in its arguments through the
 * shared engine holder, listens for remote events, and forwards join, leave and error events to
 * the host's CallListener.
 */
package com.zalveren.agora.faceunity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.faceunity.wrapper.faceunity;
import com.zalveren.agora.CallListener;
import com.zalveren.agora.ChannelParams;
import com.zalveren.agora.RemoteEventListener;
import com.zalveren.agora.ResourceIds;
import com.zalveren.agora.SourceHandler;
import com.zalveren.agora.VideoConfiguration;
import com.zalveren.agora.faceunity.util.CameraUtils;
import com.zalveren.agora.faceunity.util.FaceunityManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;

/**
 * PK fragment with base low-level api & layout.
 */
public abstract class BasePkFragment extends VideoRendererFragment implements Camera.PreviewCallback, RemoteEventListener {

    protected ConstraintLayout pkRoot;
    private FrameLayout otherContainer, selfContainer;
    private String channelId;
    private Camera mCamera;

    /**
     * Starts true and is set true again in onPause, and nothing here sets it false, so onResume
     * always reopens capture.
     */
    private boolean resumeCamera = true;
    /**
     * Three NV21 preview buffers, allocated in startPreview (again when the preview size changes)
     * and handed to the camera in turn.
     */
    private byte[][] previewBuffers;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(ResourceIds.LayoutIds.pk_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pkRoot = view.findViewById(ResourceIds.ViewIds.pk_live_root);
        selfContainer = view.findViewById(ResourceIds.ViewIds.fl_oneself);
        otherContainer = view.findViewById(ResourceIds.ViewIds.fl_other);

        // The GL view is built in code and placed in the self container, and it redraws only when
        // a frame is requested.
        glSurfaceView = new GLSurfaceView(getContext());

        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        selfContainer.addView(glSurfaceView);
        // Puts this surface above other SurfaceViews in the window, such as the remote renderer
        // view.
        glSurfaceView.setZOrderMediaOverlay(true);
        // Must come before setRenderer; GLSurfaceView rejects a client version change once a
        // renderer is set.
        glSurfaceView.setEGLContextClientVersion(2);
        frameRenderer = new FrameRenderer();
        glSurfaceView.setRenderer(frameRenderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Runs after the views exist and needs the "channelId" and "uid" arguments.
        setupChannel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallListener)
            listener = (CallListener) context;
    }

    /**
     * Edits the existing LayoutParams in place, which takes effect on the next layout pass; does
     * nothing before onViewCreated, and the cast needs the container's parent to be a
     * ConstraintLayout.
     */
    public void setTopMargin(int margin) {
        if (selfContainer != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) selfContainer.getLayoutParams();
            lp.topMargin = margin;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCamera) {
            resumeCapture();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeCamera = true;
        pausePreview();
    }

    /**
     * The camera is released first so no more frames arrive. Renderer and faceunity teardown is
     * queued to the GL thread, where the GL context lives, and the handles and render count are
     * reset so the next session starts fresh. FaceunityManager.release runs on this thread right
     * away, without waiting for the queued task.
     */
    private void pausePreview() {
        releaseCamera();
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                frameRenderer.releaseSurface();
                frameRenderer.releaseRenderer();
                effectHandle = 0;
                itemHandle = 0;
                faceunity.fuDestroyAllItems();
                faceunity.fuOnDeviceLost();
                renderCount = 0;
            }
        });
        glSurfaceView.onPause();
        FaceunityManager.release();
    }

    /**
     * Reopens the camera with the last facing and preview size, restarts the GL thread and
     * installs a new custom video source on the holder.
     */
    private void resumeCapture() {
        openCamera(cameraFacing, previewWidth, previewHeight);
        glSurfaceView.onResume();
        setupVideoSource();
    }

    /**
     * The source keeps the frame consumer the engine hands over and tracks in sourceStarted
     * whether the engine has started it; getBufferType declares frames as byte arrays.
     */
    private void setupVideoSource() {
        IVideoSource videoSource = new IVideoSource() {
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
                // Disposal clears the flag the same way onStop does, so a disposed source counts
                // as stopped.
                sourceStarted = false;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.BYTE_ARRAY.intValue();
            }
        };
        getHolder().setVideoSource(videoSource);
        getHolder().setSourceHandler(new SourceHandler());
    }

    /**
     * Registers as a video listener before joining, so callbacks from the join are not missed. A
     * missing arguments bundle throws a NullPointerException at getString. The channel id is kept
     * for teardownChannel.
     */
    @Override
    protected void setupChannel() {
        getVideoManager().addListener(this);
        Bundle bundle = getArguments();
        channelId = bundle.getString("channelId");
        int uid = bundle.getInt("uid");
        getHolder().setChannelParam(1, ChannelParams.values[6]);
        getHolder().joinChannel(channelId, uid);
    }

    @Override
    protected void teardownChannel() {
        // Leaves the channel saved by setupChannel before unregistering.
        getHolder().leaveChannel(channelId);
        getVideoManager().removeListener(this);
    }

    /**
     * Used by AgoraBaseFragment.initEngine only when the shared holder is first created; falls
     * back to a default VideoConfiguration when the arguments or the "videoConfiguration"
     * parcelable are missing.
     */
    @Override
    protected VideoConfiguration getVideoConfiguration() {
        VideoConfiguration configuration = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            configuration = arguments.getParcelable("videoConfiguration");
        }

        return configuration == null ? new VideoConfiguration() : configuration;
    }

    /**
     * Replaces whatever the other container holds with a fresh renderer view bound to uid in
     * hidden mode, which scales the video to fill the view and crops the overflow; the view is
     * tagged with the uid.
     */
    private void setupRemoteView(int uid) {
        FrameLayout container = otherContainer;
        container.removeAllViews();
        // if it exists, ignore
        if (container.getChildCount() > 0)
            return;
        SurfaceView view = RtcEngine.CreateRendererView(getApp());
        container.addView(view);
        getRtcEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        view.setTag(uid);
    }


    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // View work is posted to the UI thread because this callback is not assumed to arrive
        // there; it is dropped when the fragment is detached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupRemoteView(uid);
            }
        });

    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        // Unlike onFirstRemoteVideoDecoded, these callbacks call the listener on the calling
        // thread and filter no uids.
        if (listener == null)
            return;
        listener.onUserOffline(uid, reason);
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        if (listener == null)
            return;
        listener.onOppJoinSuccess(uid);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    @Override
    public void onError(int err) {
        if (listener == null)
            return;
        listener.onError(err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Keeps the newest frame and hands the same buffer straight back to the camera, so the
        // three buffers keep cycling. The flag marks the camera live, which lets switchCamera
        // proceed.
        this.frameBuffer = data;
        mCamera.addCallbackBuffer(data);
        cameraReleased = false;
    }

    /**
     * Picks the first camera whose facing matches cameraType. When no camera opens, a toast is
     * posted and the following calls end in the outer catch, which logs the error and leaves
     * previewWidth and previewHeight as they were.
     */
    private void openCamera(int cameraType, int width, int height) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCounts = Camera.getNumberOfCameras();
            int id = 0;
            for (int i = 0; i < cameraCounts; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraType) {
                    id = i;
                    try {
                        mCamera = Camera.open(id);
                    } catch (RuntimeException openError) {
                        openError.printStackTrace();
                    }
                    cameraFacing = cameraType;
                    break;
                }
            }
            if (mCamera == null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Open Camera Failed! Make sure it is not locked!",
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }

            cameraOrientation = CameraUtils.getCameraOrientation(id);
            CameraUtils.setCameraDisplayOrientation(getActivity(), id, mCamera);
            Camera.Parameters parameters = mCamera.getParameters();
            CameraUtils.configureParameters(parameters);
            // CameraUtils picks a preview size from the requested one, and the result is stored
            // back so later reopenings ask for the size in use.
            int[] size = CameraUtils.getPreviewSize(parameters, width, height);
            previewWidth = size[0];
            previewHeight = size[1];
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running preview, then reuses the three buffers unless the frame size changed. NV21
     * needs width*height*3/2 bytes: a full Y plane plus interleaved chroma at quarter resolution,
     * so 1280x720 gives 921600 + 460800 = 1382400. With callback buffers the camera delivers a
     * frame only while a queued buffer is free, so three let it fill one while the others are in
     * use.
     */
    @Override
    protected void startPreview(SurfaceTexture surfaceTexture) {
        try {
            mCamera.stopPreview();

            if (previewBuffers == null
                    || previewBuffers[0].length != previewWidth * previewHeight * 3 / 2) {
                previewBuffers = new byte[3][previewWidth * previewHeight * 3 / 2];
            }

            mCamera.setPreviewCallbackWithBuffer(this);
            for (int i = 0; i < 3; i++) {
                mCamera.addCallbackBuffer(previewBuffers[i]);
            }
            mCamera.setPreviewTexture(surfaceTexture);

            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        // Set before touching the camera, so switchCamera refuses to run during and after a
        // release; an exception is only logged and leaves mCamera as it was.
        cameraReleased = true;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewTexture(null);
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cameraReleased = true;
    }

    /**
     * Runs only after a preview frame has arrived since the last release. Reopens the opposite
     * facing at the current preview size and sets renderRotation to 90 for back and 270 for front.
     * The faceunity parameters are set on the GL thread after openCamera has updated
     * cameraOrientation, so rotationAngle is 360 minus the new orientation, e.g. 270 gives 90.
     */
    public void switchCamera() {
        if (cameraReleased) {
            return;
        }
        releaseCamera();
        frameBuffer = null;
        renderCount = 0;
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            renderRotation = 90;
            openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, previewWidth, previewHeight);
        } else {
            renderRotation = 270;
            openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
        }
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                frameRenderer.onCameraSwitched();
                faceunity.fuItemSetParam(effectHandle, "isAndroid", 1.0);
                faceunity.fuItemSetParam(effectHandle, "rotationAngle", 360 - cameraOrientation);
            }
        });
    }

    @Override
    protected int renderFrame(byte[] cameraNv21Byte, byte[] readBackBuffer, int fuTextureId, int
            cameraWidth, int cameraHeight, int renderCount, int[] flags, int cameraFacing) {
        // Copies the frame into readBackBuffer, or into a new array of the same length when none
        // is given; a supplied buffer shorter than the frame makes arraycopy throw.
        byte[] readBackBytes = readBackBuffer;
        if (readBackBuffer == null) {
            readBackBytes = new byte[cameraNv21Byte.length];
        }
        System.arraycopy(cameraNv21Byte, 0, readBackBytes, 0, cameraNv21Byte.length);
        // The front camera sends 3 and the back camera 3 | 32 = 35.
        int inputFormat = 3;
        // back camera frames get the extra flag 32
        inputFormat |= (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) ? 32 :
                0;
        // This copy is what getLastFrame returns until the next frame is rendered.
        lastFrame = readBackBytes;
        return faceunity.fuDualInputToTexture(readBackBytes, fuTextureId, inputFormat,
                cameraWidth, cameraHeight, renderCount, flags);
    }

    @Override
    protected byte[] getLastFrame() {
        return lastFrame;
    }

    /**
     * Stops or resumes sending the local microphone stream through the shared engine.
     */
    public void muteLocalAudio(boolean mute) {
        getRtcEngine().muteLocalAudioStream(mute);
    }
}
