/*
 * Runs one side of a video call: it joins a channel from its arguments, opens the Android camera,
 * passes preview frames through FaceUnity into a GL texture, and registers a byte-array video
 * source with the worker. onResume starts capture (open camera, size the preview box, resume the
 * GL thread, install source and sink), and onPause tears it down unless skipPauseRelease is set.
 * Remote events arrive through RemoteEventListener; uids below 1000 are dropped, and the rest
 * either change views on the UI thread or go to the host's CallListener. The role, cameraClosed
 * and defaultTips fields together pick the tip texts.
 */
package com.zalveren.agora.faceunity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.wrapper.faceunity;
import com.zalveren.agora.CallListener;
import com.zalveren.agora.ChannelParams;
import com.zalveren.agora.RemoteEventListener;
import com.zalveren.agora.ResourceIds;
import com.zalveren.agora.VideoConfiguration;
import com.zalveren.agora.faceunity.util.CameraUtils;
import com.zalveren.agora.faceunity.util.FaceunityManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;

import java.nio.ByteBuffer;

public class VideoCallFragment extends VideoRendererFragment implements Camera.PreviewCallback, RemoteEventListener {

    /**
     * Starts true so the first onResume opens the camera. onPause sets it true after releasing
     * capture, or false when skipPauseRelease was set, so the next onResume does not reopen a
     * camera that is still held.
     */
    private boolean needResumeCamera = true;
    /**
     * When true at onPause, the camera and GL state are kept. onResume resets it, so it covers
     * only one pause.
     */
    private boolean skipPauseRelease = false;

    /**
     * Shared MATCH_PARENT params, created in onViewCreated and reused each time a tip overlay is
     * added to a parent.
     */
    private ConstraintLayout.LayoutParams fullLayoutParams;

    private FrameLayout remoteVideoViewContainer;
    private ConstraintLayout clCameraPreview;
    private ConstraintLayout layoutBig;

    private View myselfCameraCloseTip;
    private View otherCameraCloseTip;
    private View notSeeUserTip;
    /**
     * False while the local GL preview sits in the small clCameraPreview and the remote view fills
     * remoteVideoViewContainer. switchVideoViews flips it after moving the views.
     */
    private boolean swapped = false;


    private int uid;
    private Camera camera;
    private SurfaceView remoteRenderView;
    /**
     * Three camera callback buffers. They are allocated in handleCameraStartPreview and reused
     * while the preview size is unchanged.
     */
    private byte[][] previewBuffers;

    private Group groupCameraClose;

    /**
     * Starts true, so the first toggleTip call shows the tip.
     */
    private boolean notSeeUserTipHidden = true;

    /**
     * Values 0, 1 and 2 choose the tip texts and, in refreshVideoState, whether the local stream
     * is sent. setCameraState overwrites it.
     */
    private int role = 2;

    /**
     * Set by setCameraState. Together with role 0, it makes setupRemoteVideo show the other-side
     * closed tip.
     */
    private boolean cameraClosed;

    /**
     * Cleared by disableDefaultTips. This swaps which roles get the no-permission text in
     * showOtherCloseTip and showMyselfCloseTip.
     */
    private boolean defaultTips = true;

    public VideoCallFragment() {
    }

    /**
     * The argument keys written here must match those read in initData and getVideoConfiguration.
     */
    public static VideoCallFragment newInstance(String channelId, int uid, boolean joinChannel, VideoConfiguration videoConfiguration) {
        VideoCallFragment fragment = new VideoCallFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        args.putBoolean("isJoinChannel", joinChannel);
        args.putParcelable("videoConfiguration", videoConfiguration);
        fragment.setArguments(args);
        return fragment;
    }

    /********************************** 数据初始化与退出 *********************************/
    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The listener is added before joining so that channel callbacks reach this fragment. The
        // channel is joined only when isJoinChannel is true, using the seventh entry of
        // ChannelParams.VIDEO_PROFILES.
        getEventHandler().addListener(this);
        Bundle arguments = getArguments();
        String channelId = arguments.getString("channelId");
        uid = arguments.getInt("uid");
        boolean isJoinChannel = arguments.getBoolean("isJoinChannel");
        if (isJoinChannel) {
            getWorker().setChannelParam(1,  ChannelParams.VIDEO_PROFILES[6]);
            getWorker().joinChannel(channelId, uid);
        }
    }

    /**
     * 视频通信退出页面
     */
    @Override
    protected void deInitData() {
        // Leaves the channel recorded in the engine config, then stops receiving events.
        getWorker().leaveChannel(getEngineConfig().channel);
        getEventHandler().removeListener(this);
    }

    /**
     * Never returns null: missing arguments or a missing parcelable both fall back to a default
     * VideoConfiguration.
     */
    @Override
    protected VideoConfiguration getVideoConfiguration() {
        Bundle arguments = getArguments();
        VideoConfiguration videoConfiguration = null;
        if (arguments != null) {
            videoConfiguration = arguments.getParcelable("videoConfiguration");
        }
        if (videoConfiguration == null) {
            videoConfiguration = new VideoConfiguration();
        }
        return videoConfiguration;
    }

    /********************************** 视频预览与取流 *********************************/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tip views are inflated without a parent and attached below with fullLayoutParams.
        myselfCameraCloseTip = View.inflate(getContext(), ResourceIds.LayoutIds.layout_myself_camera_close_tip,null);
        otherCameraCloseTip = View.inflate(getContext(), ResourceIds.LayoutIds.layout_other_camera_close_tip,null);
        notSeeUserTip = View.inflate(getContext(), ResourceIds.LayoutIds.layout_not_see_user_tip,null);

        fullLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);

        clCameraPreview = view.findViewById(ResourceIds.ViewIds.cl_camera_preview);
        layoutBig = view.findViewById(ResourceIds.ViewIds.layout_big);
        remoteVideoViewContainer = view.findViewById(ResourceIds.ViewIds.remote_video_view_container);
        //Fu SDK Renderer
        glSurfaceView = new GLSurfaceView(getContext());
        // The GL view is added to clCameraPreview before myselfCameraCloseTip, so the tip is the
        // later child and draws above it.
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        clCameraPreview.addView(glSurfaceView);
        // The small view's surface has to sit above the large remote SurfaceView that it overlaps.
        // switchVideoViews swaps these overlay flags when the views trade places.
        glSurfaceView.setZOrderMediaOverlay(true);
        // GLSurfaceView requires the client version to be set before setRenderer.
        glSurfaceView.setEGLContextClientVersion(2);

        renderer = new FrameRenderer();
        glSurfaceView.setRenderer(renderer);
        // Frames are drawn only when a render is requested, not continuously.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        clCameraPreview.addView(myselfCameraCloseTip,fullLayoutParams);
        layoutBig.addView(otherCameraCloseTip,fullLayoutParams);
        layoutBig.addView(notSeeUserTip,fullLayoutParams);
        groupCameraClose = myselfCameraCloseTip.findViewById(ResourceIds.ViewIds.group_camera_close);

        // Clears leftovers so the child-count check in setupRemoteVideo lets the remote view be
        // added.
        remoteVideoViewContainer.removeAllViews();

        // initData runs after every view field is bound, because listener callbacks can touch
        // those views.
        initData();

        // Tapping the preview swaps the local and remote views. isFastClick ignores taps less than
        // 3 seconds after the last accepted one.
        clCameraPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                switchVideoViews();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // callListener is set only when the host implements CallListener. Otherwise it stays null
        // and each forwarding callback returns early. onDetach clears it again.
        super.onAttach(context);

        if (context instanceof CallListener) {
            callListener = (CallListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callListener = null;
    }

    @Override
    public void onResume() {
        Log.e(VideoCallFragment.class.getSimpleName(),"onResume");
        super.onResume();

        // Reopens capture unless the last pause kept it alive.
        if(needResumeCamera){
            startCapture();
        }
        skipPauseRelease = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Either keeps capture running for this one pause, or releases it and marks that the next
        // resume must restart it.
        if(skipPauseRelease){
            needResumeCamera = false;
        }else{
            needResumeCamera = true;
            Log.e(VideoCallFragment.class.getSimpleName(),"onStop");
            stopCapture();
        }
    }

    /**
     * The camera is released first so no more frames arrive. The GL cleanup is queued onto the GL
     * thread because texture, program and FaceUnity resources belong to that thread's context.
     * Then the GL thread is paused and FaceunityManager is released.
     */
    private void stopCapture() {
        releaseCamera();
        glSurfaceView.queueEvent(new Runnable() {

            @Override
            public void run() {
                renderer.releaseTexture();
                renderer.releaseProgram();

                // Item handles and frameId return to 0 after fuDestroyAllItems, so the next start
                // begins without references to destroyed items.
                effectItem = 0;
                beautyItem = 0;
                faceunity.fuDestroyAllItems();
                faceunity.fuOnDeviceLost();
                frameId = 0;
            }
        });
        glSurfaceView.onPause();
        FaceunityManager.release();
    }

    /**
     * openCamera runs first because it sets previewWidth and previewHeight, which setPreviewSize
     * then uses. The preview itself starts later, in handleCameraStartPreview, once a
     * SurfaceTexture exists.
     */
    private void startCapture() {
        openCamera(cameraFacing, previewWidth, previewHeight);
        setPreviewSize(previewWidth,previewHeight);
        glSurfaceView.onResume();
        setupVideoSource();
    }

    /**
     * The source only stores the SDK's frame consumer and tracks videoSourceStarted. Frames are
     * pushed through that consumer elsewhere in the class hierarchy.
     */
    private void setupVideoSource() {
        // Tell the SDK to use MediaIO.BufferType.BYTE_ARRAY
        // as the pull mode when getting video frames
        IVideoSource videoSource = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
                // Kept so captured frames can be handed to the SDK.
                videoFrameConsumer = iVideoFrameConsumer;
                return true;
            }

            @Override
            public boolean onStart() {
                videoSourceStarted = true;
                return true;
            }

            @Override
            public void onStop() {
                videoSourceStarted = false;
            }

            @Override
            public void onDispose() {
                videoSourceStarted = false;
            }

            @Override
            public int getBufferType() {
                // Declares byte arrays as the frame format the consumer will receive.
                return MediaIO.BufferType.BYTE_ARRAY.intValue();
            }
        };
        getWorker().setVideoSource(videoSource);

        IVideoSink iVideoSink = new IVideoSink() {
            @Override
            public boolean onInitialize() {
                return true;
            }

            @Override
            public boolean onStart() {
                return true;
            }

            @Override
            public void onStop() { }

            @Override
            public void onDispose() { }

            @Override
            public long getEGLContextHandle() {
                return 0;
            }

            @Override
            public int getBufferType() {
                return 0;
            }

            @Override
            public int getPixelFormat() {
                return 0;
            }

            @Override
            public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) { }

            @Override
            public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) { }

            @Override
            public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) { }
        };
        // This sink accepts and discards every frame. The local picture is shown by glSurfaceView
        // instead.
        getWorker().setLocalVideoRenderer(iVideoSink);
    }


    /**
     * Sets up the remote video view for the given user.
     *
     * @param uid The ID of the remote user.
     */
    public void setupRemoteVideo(int uid) {
        // Runs once per remote view, because a populated container returns early. It shrinks the
        // local preview to 100dp wide at a 16:9 height: with density 3 that gives width 300,
        // height 300/9*16 = 533 and margins of 90 top and 30 right. The positive topMargin then
        // makes setPreviewSize leave this size alone.
        Log.e("===setupRemoteVideo","===");
        if (remoteVideoViewContainer.getChildCount() > 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        ConstraintLayout.LayoutParams localParams = (ConstraintLayout.LayoutParams) clCameraPreview.getLayoutParams();
        localParams.width = (int) (100 * density);
        localParams.height = (int) (1.0f * localParams.width / 9 * 16);
        localParams.topMargin = (int) (30 * density);
        localParams.rightMargin = (int) (10 * density);
        clCameraPreview.setLayoutParams(localParams);

        remoteRenderView = RtcEngine.CreateRendererView(getAppContext());
        remoteVideoViewContainer.addView(remoteRenderView);
        // The remote SurfaceView is bound to this uid and tagged with it.
        getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteRenderView, 1, uid));
        remoteRenderView.setTag(uid);
        // The other-side closed tip is visible only for role 0 with cameraClosed set.
        if(role==0&&cameraClosed){
            otherCameraCloseTip.setVisibility(View.VISIBLE);
        }else{
            otherCameraCloseTip.setVisibility(View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFirstRemoteAudioFrame(final int uid, int elapsed) {
        // Uids below 1000 fall into the empty branch and do nothing. For others, view work is
        // posted to the UI thread, and the call is dropped if the fragment has no activity.
        if(uid<1000){

        }else {
            FragmentActivity activity = getActivity();
            if(activity == null)return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                    if (callListener != null) {
                        callListener.onFirstRemoteAudioFrame(uid);
                    }
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUserOffline(final int uid, int reason) {
        // Uids below 1000 and a missing host listener are both ignored. Otherwise the offline
        // reason is passed on unchanged.
        if(uid<1000){
            return;
        }
        if (callListener == null) {
            return;
        }
        callListener.onUserOffline(uid,reason);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUserJoined(final int uid, int elapsed) {
        // Same filters as onUserOffline before the join is reported to the host.
        if(uid<1000){
            return;
        }
        if (callListener == null) {
            return;
        }
        callListener.onOppJoinSuccess(uid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        // Muting sets the tip text for the current role before the tip is shown. Unmuting only
        // hides it.
        if(uid<1000){
            return;
        }
        Log.d("===onUserMuteVideo",""+uid+muted);
        FragmentActivity activity = getActivity();
        if(activity == null)return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (muted) {
                    showOtherCloseTip();
                    otherCameraCloseTip.setVisibility(View.VISIBLE);
                } else {
                    otherCameraCloseTip.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(int error) {
        if (callListener == null) {
            return;
        }

        callListener.onError(error);
    }

    /**
     * When imgCopy is null, a new array is made, and it is kept only through processedData. The
     * frame is copied whole before FaceUnity receives the copy. Flags are 3 when inputType is 1
     * and 3|32 = 35 otherwise. The return value is the texture id from fuDualInputToTexture.
     */
    @Override
    protected int drawToTexture(byte[] img, byte[] imgCopy, int texId, int width, int height, int frameId, int[] items, int inputType) {
        if(imgCopy == null)
        {
            imgCopy= new byte[img.length];
        }
        System.arraycopy(img, 0, imgCopy, 0, img.length);

        // fuDualInputToTexture flags; 32 is added unless inputType is 1
        int flag = 3;
        if(inputType!=1) {
            flag |= 32;
        }
        // getFrameData returns this array, so it always refers to the buffer last passed to
        // FaceUnity.
        processedData= imgCopy;
        return faceunity.fuDualInputToTexture(imgCopy, texId, flag, width, height, frameId, items);
    }

    @Override
    protected byte[] getFrameData(){
        return processedData;
    }

    /***************************** PreviewCallback 获取相机数据 ****************************************/

    /**
     * 每一帧数据的回调
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera){
        // The latest frame is stored, and the same buffer is handed straight back to the camera.
        // With setPreviewCallbackWithBuffer, the camera delivers frames only while queued buffers
        // remain. Receiving a frame also clears cameraReleased, which re-enables onCameraChange.
        cameraData = data;
        this.camera.addCallbackBuffer(data);
        cameraReleased=false;

    }

    /**
     * 开启相机
     */
    private void openCamera(int cameraType, int w, int h) {
        // Opens the first camera whose facing matches cameraType. cameraId stays 0 if none
        // matches. An open failure is logged and a toast is posted. Any failure in the
        // configuration steps below is caught by the outer handler, leaving previewWidth and
        // previewHeight as they were.
        Log.e(VideoCallFragment.class.getSimpleName(), "openCamera");
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = 0;
            cameraCount = Camera.getNumberOfCameras();
            int cameraId=0;
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraType) {
                    try {
                        camera = Camera.open(i);
                    } catch (RuntimeException openError) {
                        openError.printStackTrace();
                    }
                    cameraId = i;
                    // cameraFacing records the requested side even when Camera.open threw.
                    cameraFacing = cameraType;
                    break;
                }
            }
            if(camera==null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Open Camera Failed! Make sure it is not locked!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            cameraOrientation = CameraUtils.getCameraOrientation(cameraId);
            CameraUtils.setCameraDisplayOrientation(getActivity(), cameraId, camera);

            Camera.Parameters params = camera.getParameters();
            CameraUtils.configureParameters(params);
            // The supported size chosen from the parameters replaces the requested w and h, and
            // later buffer sizing uses it.
            int[] actualPreviewSize = CameraUtils.choosePreviewSize(params, w, h);
            previewWidth = actualPreviewSize[0];
            previewHeight = actualPreviewSize[1];
            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the preview box to cover the full screen at the camera's aspect ratio. For a 1280x720
     * camera, cameraRatio is about 1.778. On a 1080x2400 screen, screenRatio is about 2.222, which
     * is larger, so the width becomes 2400/1.778 = 1350 and the box is 1350x2400, cropped at the
     * sides.
     */
    private void setPreviewSize(int w,int h) {
        Log.e("setPreviewSize","===");
        float cameraRatio = 1.0f*w/h;

        FragmentActivity activity = getActivity();
        if(activity == null)return;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        //手机的宽高
        int screenWidth = point.x;
        int screenHeight = point.y;
        float screenRatio = 1.0f*screenHeight/screenWidth;

        if(screenRatio>cameraRatio){
            screenWidth = (int) (screenHeight/cameraRatio);
        }else if(screenRatio<cameraRatio){
            screenHeight = (int) (screenWidth*cameraRatio);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clCameraPreview.getLayoutParams();
        // A positive top margin means setupRemoteVideo has already shrunk the preview into the
        // corner, so the full-screen size is skipped.
        if(params.topMargin>0) return;
        params.width = screenWidth;
        params.height = screenHeight;
        clCameraPreview.setLayoutParams(params);

    }

    /**
     * Preview is stopped before the callback, buffers and texture are changed. Buffers are
     * reallocated only when the size no longer matches. Three buffers are queued so the camera can
     * fill one while another is being processed. Any failure, including a camera that failed to
     * open, is only logged.
     */
    @Override
    protected void handleCameraStartPreview(SurfaceTexture st) {
        Log.e(VideoCallFragment.class.getSimpleName(), "handleCameraStartPreview");

        try{
            camera.stopPreview();
            if (previewBuffers == null || previewBuffers[0].length != previewWidth * previewHeight * 3 / 2) {
                //该缓冲数组用于保存视频的每帧数据
                Log.e(VideoCallFragment.class.getSimpleName(), "allocate preview callback buffer");
                // Each buffer holds 12 bits per pixel, e.g. 1280x720 gives 1,382,400 bytes. They
                // are reused by later starts while the preview size stays the same.
                previewBuffers = new byte[3][previewWidth * previewHeight * 3 / 2];
            }
            camera.setPreviewCallbackWithBuffer(this);
            for (int i = 0; i < 3; i++)
                camera.addCallbackBuffer(previewBuffers[i]);
            camera.setPreviewTexture(st);
            camera.startPreview();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The visibility of the close group serves as the state. The method returns true when it has
     * just disabled local video and false when it has enabled it.
     */
    public boolean toggleLocalVideo() {
        if (groupCameraClose.getVisibility() != View.VISIBLE) {
            disableLocalVideo();
            return true;
        }
        enableLocalVideo();
        return false;
    }

    /**
     * cameraReleased is set before and after the teardown, so it stays true even if a step throws.
     * Preview is stopped before the texture and callback are detached, and the camera is released
     * last.
     */
    private void releaseCamera(){
        Log.e(VideoCallFragment.class.getSimpleName(), "release camera");

        cameraReleased = true;
        if(camera!=null) {
            try {
                camera.stopPreview();
                camera.setPreviewTexture(null);
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        cameraReleased = true;
    }

    /**
     * 前后置摄像头切换
     */
    public void onCameraChange() {
        // Ignored while the camera is released, which means until a frame has arrived after the
        // last open. The old camera is closed before the opposite one is opened, and
        // inputImageOrientation is set to 90 for the back camera or 270 for the front.
        if (cameraReleased){
            return;
        }
        Log.e(VideoCallFragment.class.getSimpleName(), "onCameraChange");
        releaseCamera();

        cameraData = null;
        frameId = 0;

        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            inputImageOrientation = 90;
            openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, previewWidth, previewHeight);
        } else {
            inputImageOrientation = 270;
            openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
        }
        // FaceUnity parameters are set on the GL thread. For example, a cameraOrientation of 270
        // gives a rotationAngle of 90.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.onCameraSwitch();
                faceunity.fuItemSetParam(effectItem, "isAndroid", 1.0); // 增加device字段
                faceunity.fuItemSetParam(effectItem, "rotationAngle", 360 - cameraOrientation); // 设置手机方向
            }
        });
    }

    /**
     * Needs both the GL view and the remote view. Capture is stopped while the views are moved.
     * Each view is removed from its current parent before being added to the other, because
     * Android rejects adding a child that still has a parent. The overlay flags are swapped so the
     * small view stays on top, then capture restarts and swapped flips.
     */
    protected void switchVideoViews() {
        if(glSurfaceView==null||remoteRenderView==null)return;
        stopCapture();
        if(swapped){
            remoteVideoViewContainer.removeView(glSurfaceView);
            layoutBig.removeView(myselfCameraCloseTip);

            clCameraPreview.removeView(remoteRenderView);
            clCameraPreview.removeView(otherCameraCloseTip);
            clCameraPreview.removeView(notSeeUserTip);

            remoteRenderView.setZOrderMediaOverlay(false);
            glSurfaceView.setZOrderMediaOverlay(true);

            remoteVideoViewContainer.addView(remoteRenderView);

            layoutBig.addView(otherCameraCloseTip,fullLayoutParams);
            layoutBig.addView(notSeeUserTip,fullLayoutParams);

            clCameraPreview.addView(glSurfaceView);
            clCameraPreview.addView(myselfCameraCloseTip,fullLayoutParams);
        }else{
            remoteVideoViewContainer.removeView(remoteRenderView);
            layoutBig.removeView(otherCameraCloseTip);
            layoutBig.removeView(notSeeUserTip);

            clCameraPreview.removeView(glSurfaceView);
            clCameraPreview.removeView(myselfCameraCloseTip);

            glSurfaceView.setZOrderMediaOverlay(false);
            remoteRenderView.setZOrderMediaOverlay(true);

            remoteVideoViewContainer.addView(glSurfaceView);

            layoutBig.addView(myselfCameraCloseTip,fullLayoutParams);
            clCameraPreview.addView(remoteRenderView);
            clCameraPreview.addView(otherCameraCloseTip,fullLayoutParams);
            clCameraPreview.addView(notSeeUserTip,fullLayoutParams);
        }
        startCapture();
        swapped = !swapped;
    }

    /**
     * Static, so the 3-second window is shared by all instances. Rejected clicks do not move it:
     * clicks at 0 ms, 2500 ms and 3100 ms are accepted, rejected and accepted.
     */
    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Each call flips the tip; when it is shown, the shared full-size params are applied again.
     */
    public void toggleTip() {
        notSeeUserTipHidden = !notSeeUserTipHidden;
        if (!notSeeUserTipHidden) {
            notSeeUserTip.setVisibility(View.VISIBLE);
            notSeeUserTip.setLayoutParams(fullLayoutParams);
        } else {
            notSeeUserTip.setVisibility(View.GONE);
        }
    }

    public void muteLocalAudio(boolean mute) {
        getRtcEngine().muteLocalAudioStream(mute);
    }

    /**
     * Role 1 disables local video, roles 0 and 2 enable it, and any other value changes nothing.
     */
    public void refreshVideoState() {
        if (role == 1) {
            disableLocalVideo();
        } else if (role == 0 || role == 2 ) {
            enableLocalVideo();
        }
    }

    /**
     * Stops sending the local stream and, on the UI thread, hides the GL preview and shows the
     * camera-closed group. enableLocalVideo does the reverse.
     */
    public void disableLocalVideo() {
        getRtcEngine().muteLocalVideoStream(true);
        setViewVisibility(View.GONE,View.VISIBLE);
    }

    public void enableLocalVideo() {
        getRtcEngine().muteLocalVideoStream(false);
        setViewVisibility(View.VISIBLE,View.GONE);
    }

    /**
     * With defaultTips, role 0 gets the anchor no-permission text, role 1 gets the other-closed
     * text, and role 2 leaves the text as it is. Without defaultTips, role 1 gets the
     * no-permission text and roles 0 and 2 get the other-closed text. The non-short-circuit |
     * gives the same result here as ||.
     */
    public void showOtherCloseTip() {
        TextView textView = otherCameraCloseTip.findViewById(ResourceIds.ViewIds.tv_camera_close);
        if (defaultTips) {
            if (role == 0) {
                setTipText(textView,ResourceIds.StringIds.nojurisdiction_video_anchor_tip);
            } else if (role == 1) {
                setTipText(textView,ResourceIds.StringIds.other_close_tip);
            }
        } else {
            if (role == 1) {
                setTipText(textView,ResourceIds.StringIds.nojurisdiction_video_anchor_tip);
            } else if (role == 0 | role == 2) {
                setTipText(textView,ResourceIds.StringIds.other_close_tip);
            }
        }
    }

    /**
     * Same role mapping as showOtherCloseTip, applied to the local tip with the user no-permission
     * text and the already-closed text.
     */
    public void showMyselfCloseTip() {
        TextView textView = myselfCameraCloseTip.findViewById(ResourceIds.ViewIds.tv_camera_close);
        if (defaultTips) {
            if (role == 0) {
                setTipText(textView,ResourceIds.StringIds.nojurisdiction_video_user_tip);
            } else if (role == 1) {
                setTipText(textView,ResourceIds.StringIds.already_close_camera);
            }
        } else {
            if (role == 1) {
                setTipText(textView,ResourceIds.StringIds.nojurisdiction_video_user_tip);
            } else if (role == 0 | role == 2) {
                setTipText(textView,ResourceIds.StringIds.already_close_camera);
            }
        }
    }

    /**
     * Only the text changes here; visibility is left to other methods. A closed state updates the
     * other-side tip and an open state updates the local one.
     */
    public void setCameraState(boolean isClosed,int currentRole) {
        cameraClosed = isClosed;
        role = currentRole;
        if (isClosed) {
            showOtherCloseTip();
        } else {
            showMyselfCloseTip();
        }
    }

    public void disableDefaultTips() {
        defaultTips = false;
    }

    /**
     * Both changes are posted to the UI thread. This needs an attached activity, since getActivity
     * is used without a null check.
     */
    private void setViewVisibility(final int previewVisibility, final int groupVisibility){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                glSurfaceView.setVisibility(previewVisibility);
                groupCameraClose.setVisibility(groupVisibility);
            }
        });
    }
    /**
     * getText resolves the string resource when the posted task runs on the UI thread, not when
     * this method is called.
     */
    private void setTipText(final TextView textView, final int stringId){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(getText(stringId));
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }
}
