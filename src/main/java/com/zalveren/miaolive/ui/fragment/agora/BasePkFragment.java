/*
 * Builds the two-pane PK screen. onViewCreated finds the root and both frames, binds a new local
 * renderer in the left frame to the engine's local video, then calls setupChannel, which registers
 * this fragment as the video manager's remote listener and joins. On the first decoded frame of a
 * remote user, the callback moves to the UI thread and setupRemoteView fills the right frame with
 * a renderer bound to that uid. teardownChannel, also reached through stopPk, leaves the stored
 * channel and unregisters.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.agora.ChannelParams;
import com.zalveren.agora.RemoteEventListener;
import com.zalveren.agora.ResourceIds;
import com.zalveren.agora.VideoConfiguration;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * PK co-broadcast base: own video on the left, the opponent's on the right. Joins the channel from
 * the "channelId"/"uid" arguments once the view exists, as a broadcaster.
 */
public abstract class BasePkFragment extends VideoRendererFragment implements RemoteEventListener {
    protected ViewGroup containerView;
    protected FrameLayout selfContainer, otherContainer;
    private String channelId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ResourceIds.LayoutIds.pk_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view.findViewById(ResourceIds.ViewIds.pk_live_root);
        selfContainer = view.findViewById(ResourceIds.ViewIds.fl_oneself);
        otherContainer = view.findViewById(ResourceIds.ViewIds.fl_other);
        SurfaceView localView = RtcEngine.CreateRendererView(getApp());
        selfContainer.addView(localView);
        // The local canvas takes uid 0; the uid this side joins with comes from the arguments
        // later.
        getRtcEngine().setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        // Joining only after the local canvas is bound means the left frame is ready before any
        // channel event arrives.
        setupChannel();
    }

    @Override
    protected void setupChannel() {
        getVideoManager().addListener(this);
        Bundle bundle = getArguments();
        // Kept in a field because teardownChannel must leave this same channel after the arguments
        // are no longer read.
        channelId = bundle.getString("channelId");
        getHolder().setChannelParam(1, ChannelParams.values[6]);
        getHolder().joinChannel(channelId, bundle.getInt("uid"));
    }

    @Override
    protected void teardownChannel() {
        getHolder().leaveChannel(channelId);
        getVideoManager().removeListener(this);
    }

    @Override
    protected VideoConfiguration getVideoConfiguration() {
        Bundle arguments = getArguments();
        // With no arguments, or no "videoConfiguration" entry in them, a default
        // VideoConfiguration is used instead.
        VideoConfiguration configuration = arguments == null ? null : arguments.getParcelable("videoConfiguration");
        return configuration == null ? new VideoConfiguration() : configuration;
    }

    /** Leaves the PK channel. */
    public void stopPk() {
        teardownChannel();
    }

    /** Connection state changes of the PK channel. */
    public void onStateChanged(int newState) {
    }

    private void setupRemoteView(int uid) {
        // Until onViewCreated has found the right frame there is nowhere to draw, so the event is
        // dropped.
        if (otherContainer == null) {
            return;
        }
        // Only one opponent is shown: a second decoded uid replaces the first one's renderer.
        otherContainer.removeAllViews();
        SurfaceView view = RtcEngine.CreateRendererView(getApp());
        otherContainer.addView(view);
        getRtcEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The tag records which remote uid this surface shows.
        view.setTag(uid);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the remote view is skipped; views must be built
        // on the UI thread.
        if (activity != null) {
            activity.runOnUiThread(() -> setupRemoteView(uid));
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    @Override
    public void onError(int error) {
    }

    /**
     * true stops sending the own microphone, false resumes it; the camera stream is not touched.
     */
    public void muteLocalAudio(boolean mute) {
        getRtcEngine().muteLocalAudioStream(mute);
    }
}
