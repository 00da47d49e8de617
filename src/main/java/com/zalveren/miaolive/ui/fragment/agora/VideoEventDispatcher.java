/*
 * Fans out the engine's remote video events to VideoEventHandlers, which join and leave through
 * addHandler and removeHandler. Because the list is copy-on-write, each loop runs over a snapshot,
 * so handlers may be added or removed during delivery.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import com.zalveren.agora.RemoteEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the engine's remote video events to the registered VideoEventHandlers.
 */
public class VideoEventDispatcher implements RemoteEventListener {
    private final CopyOnWriteArrayList<VideoEventHandler> handlers = new CopyOnWriteArrayList<>();

    public void addHandler(VideoEventHandler handler) {
        // The contains check keeps a handler from hearing each event twice.
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(VideoEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (VideoEventHandler h : handlers) {
            // Each handler gets the size before the frame-ready call for the same uid.
            h.onVideoSizeChanged(width, height);
            h.onVideoFrameReady(uid);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (VideoEventHandler h : handlers) h.onRemoteVideoStateChanged(uid, state);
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
    public void onError(int error) {
    }
}
