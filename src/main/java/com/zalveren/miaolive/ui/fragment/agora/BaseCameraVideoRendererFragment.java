package com.zalveren.miaolive.ui.fragment.agora;

import android.app.Application;
import android.os.Bundle;

import com.zalveren.agora.RtcEngineHolder;
import com.zalveren.agora.VideoConfiguration;

/**
 * Multi-person video base: the engine (worker) with the room's video size, the own camera on/off,
 * and remote video events for the registered handlers (getEventHandler().addHandler).
 */
public abstract class BaseCameraVideoRendererFragment extends AgoraBaseFragment
        implements VideoEventHandler {

    private final VideoEventDispatcher dispatcher = new VideoEventDispatcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupChannel();
    }

    /** The subclass hook run when the fragment's channel is torn down (it leaves the channel). */
    protected abstract void joinChannel();

    /** Capture width and height for the room's video. */
    protected abstract int[] getVideoSize();

    public Application getApplication() {
        return getApp();
    }

    protected RtcEngineHolder getWorker() {
        return getEngineHolder();
    }

    protected VideoEventDispatcher getEventHandler() {
        return dispatcher;
    }

    @Override
    protected void setupChannel() {
        getVideoManager().addListener(dispatcher);
    }

    @Override
    protected void teardownChannel() {
        joinChannel();
        getVideoManager().removeListener(dispatcher);
    }

    @Override
    protected VideoConfiguration getVideoConfiguration() {
        VideoConfiguration configuration = new VideoConfiguration();
        int[] size = getVideoSize();
        configuration.width = size[0];
        configuration.height = size[1];
        return configuration;
    }

    /** Sends the own camera picture. */
    protected void openCamera() {
        getRtcEngine().muteLocalVideoStream(false);
    }

    /** Stops sending the own camera picture. */
    protected void closeCamera() {
        getRtcEngine().muteLocalVideoStream(true);
    }
}
