package com.zalveren.miaolive.ui.fragment.agora;

/**
 * Remote video events of a multi-person video room.
 */
public interface VideoEventHandler {
    void onVideoFrameReady(int uid);

    void onRemoteVideoStateChanged(int uid, int state);

    void onVideoSizeChanged(int width, int height);
}
