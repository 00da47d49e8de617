/*
 * Base for fragments that show remote video from an RTC channel. The subclass sets roomId and
 * calls setVideoProfileAndJoin or startJoin. That registers this fragment as an event handler and
 * joins with the uid from the arguments. Each onVideoFrameReady callback moves to the UI thread
 * and builds a texture view, which attachVideoView receives. The joinChannel override undoes the
 * join by leaving roomId and unregistering the handler.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.fragment.agora.BaseCameraVideoRendererFragment;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseChatVideoFragment extends BaseCameraVideoRendererFragment {
    protected String roomId;
    protected CompositeDisposable disposables;

    /**
     * The view is set to receive I420 frames as byte arrays before the subclass gets it. Nothing
     * is built while getWorker() returns null.
     */
    private void createVideoView( int uid) {
        if (getWorker() != null) {
            AgoraTextureView videoView = new AgoraTextureView(getActivity());
            videoView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            videoView.setPixelFormat(MediaIO.PixelFormat.I420);
            attachVideoView(videoView, uid);
        }
    }


    @Override
    public void onVideoFrameReady(int uid) {
        android.app.Activity activity = getActivity();
        // Views must be created on the main thread. When the fragment has no activity, the frame
        // notice is dropped.
        if (activity != null) activity.runOnUiThread(() -> createVideoView(uid));
    }


    @Override
    public void onRemoteVideoStateChanged(int uid, int state) {

    }

    @Override
    protected void joinChannel() {
        getWorker().leaveChannel(roomId);
        // Removing the handler reverses the addHandler in startJoin, so later engine events no
        // longer reach this fragment.
        getEventHandler().removeHandler(this);
    }


    @Override
    public Application getApplication() {
        return AppHolder.getInstance();
    }

    /**
     * @return video size
     */
    @Override
    protected int[] getVideoSize() {
        // A fixed two-element size: 320 first, 240 second.
        return new int[]{320, 240};
    }

    protected void startJoin() {
        // The handler is registered before the join so callbacks from it reach this fragment. It
        // stays registered even when the join below is skipped.
        getEventHandler().addHandler(this);
        Bundle arguments = getArguments();
        // The join needs both arguments and a roomId. A missing "uid" key reads as 0.
        if (arguments != null && roomId != null) {
            int uid = arguments.getInt("uid");
            getWorker().setClientRole(2);
            getWorker().joinChannel(roomId, uid);
        }
    }

    /**
     * Set the video profile and begin joining the channel
     */
    protected void setVideoProfileAndJoin(int frameRate, int bitrate) {
        // The profile is set before startJoin runs the join.
        getWorker().getRtcEngine().setVideoProfile(480, 480, frameRate, bitrate);
        startJoin();
    }

    protected abstract void attachVideoView(AgoraTextureView videoView, int uid);

    /** The local camera preview shown in the beauty panel; null when there is none. */
    protected View previewView;

    /** Turns the own microphone on or off in the channel. */
    protected void switchLocalAudio(boolean open) {
        // The mute flag is the inverse of open, so open = true unmutes.
        getRtcEngine().muteLocalAudioStream(!open);
    }


    void setCameraEnabled(boolean enable) {
        if (enable) openCamera();
        else closeCamera();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels the pending subscriptions but keeps the container usable if the view is
        // created again. disposables is null until a subclass assigns it.
        if (disposables != null) disposables.clear();
    }

}
