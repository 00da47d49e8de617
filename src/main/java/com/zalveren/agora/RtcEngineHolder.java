/*
 * Keeps one lazily created RtcEngine and routes calls to it: start creates it with the app-id
 * string and VideoManager as event handler, getRtcEngine calls start on first use, and the other
 * methods forward to the engine. joinChannel, leaveChannel and setClientRole also record channel,
 * uid and role in ChannelManager. init applies the stored VideoConfiguration; setChannelParam sets
 * the role and a video profile row.
 */
package com.zalveren.agora;

import android.content.Context;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * Owns the one RtcEngine of the app: creates it with VideoManager as its event handler, applies the
 * video configuration and joins/leaves channels through ChannelManager.
 */
public class RtcEngineHolder implements AgoraVideoEngine {
    private final Context context;
    private final VideoConfiguration configuration;
    private final VideoManager videoManager = new VideoManager();
    private final ChannelManager channelManager = new ChannelManager();
    private RtcEngine rtcEngine;
    private SourceHandler sourceHandler;

    public RtcEngineHolder(Context context, VideoConfiguration configuration) {
        // The application context is kept when there is one, so the engine is not tied to the
        // Activity passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null configuration falls back to the defaults, 1280×720 at 15 fps and 1130 kbps.
        this.configuration = configuration == null ? new VideoConfiguration() : configuration;
    }

    /** Creates the engine. */
    public synchronized void start() {
        // Guarded so repeated calls keep the first engine and its handler.
        if (rtcEngine == null) {
            String appId = context.getString(ResourceIds.StringIds.private_app_id);
            rtcEngine = RtcEngine.create(context, appId, videoManager);
        }
    }

    /** Applies the video configuration to the engine. */
    public synchronized void init() {
        // Goes through getRtcEngine, so calling init before start still creates the engine first.
        getRtcEngine().setVideoProfile(configuration.width, configuration.height, configuration.frameRate, configuration.bitrate);
    }

    /**
     * Same lock as start, so two threads calling here at once still create a single engine.
     */
    public synchronized RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
            start();
        }
        return rtcEngine;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public VideoManager getVideoManager() {
        return videoManager;
    }

    public VideoConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void setVideoSource(IVideoSource source) {
        getRtcEngine().setVideoSource(source);
    }

    public void setLocalVideoRenderer(IVideoSink sink) {
        getRtcEngine().setLocalVideoRenderer(sink);
    }

    public void setSourceHandler(SourceHandler sourceHandler) {
        this.sourceHandler = sourceHandler;
    }

    public SourceHandler getSourceHandler() {
        return sourceHandler;
    }

    public void setClientRole(int role) {
        channelManager.clientRole = role;
        getRtcEngine().setClientRole(role);
    }

    /** Role and video profile {width, height, frame rate, bitrate} (see ChannelParams). */
    public void setChannelParam(int role, int[] profile) {
        // Reads four entries: the ChannelParams row {640, 360, 15, 400} sets 640×360 at 15 fps and
        // 400 kbps.
        setClientRole(role);
        getRtcEngine().setVideoProfile(profile[0], profile[1], profile[2], profile[3]);
    }

    public void joinChannel(String channel, int uid) {
        // Channel and uid are recorded before the join call, so isInChannel is true from here on,
        // before the engine reports onJoinChannelSuccess.
        channelManager.channel = channel;
        channelManager.uid = uid;
        // Joins with a null token and an empty optional-info string.
        getRtcEngine().joinChannel(null, channel, "", uid);
    }

    public void leaveChannel(String channel) {
        // Checks the field rather than calling getRtcEngine, so leaving never creates an engine;
        // the stored channel is cleared either way.
        if (rtcEngine != null && channelManager.isInChannel()) {
            rtcEngine.leaveChannel();
        }
        channelManager.channel = null;
    }
}
