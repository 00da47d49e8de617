/*
 * Given to RtcEngine.create as its event handler by RtcEngineHolder, it forwards each overridden
 * callback unchanged to every listener registered here. Listeners are called one after another in
 * the order they were added.
 */
package com.zalveren.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's event handler: passes each callback on to every registered RemoteEventListener.
 */
public class VideoManager extends IRtcEngineEventHandler {
    /**
     * Each loop walks a snapshot of this list, so a listener may add or remove listeners, itself
     * included, inside a callback without a ConcurrentModificationException; the change applies
     * from the next event.
     */
    private final CopyOnWriteArrayList<RemoteEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RemoteEventListener listener) {
        // The check, by equals, keeps a listener from receiving each event twice when it is added
        // again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RemoteEventListener listener) {
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(listener);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // An exception thrown by one listener ends the loop, so listeners after it miss that
        // event.
        for (RemoteEventListener l : listeners) l.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RemoteEventListener l : listeners) l.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RemoteEventListener l : listeners) l.onUserOffline(uid, reason);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RemoteEventListener l : listeners) l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        for (RemoteEventListener l : listeners) l.onUserMuteAudio(uid, muted);
    }

    @Override
    public void onError(int err) {
        for (RemoteEventListener l : listeners) l.onError(err);
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        for (RemoteEventListener l : listeners) l.onFirstRemoteAudioFrame(uid, elapsed);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        for (RemoteEventListener l : listeners) l.onUserMuteVideo(uid, muted);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (RemoteEventListener l : listeners) l.onRemoteVideoStateChanged(uid, state, reason, elapsed);
    }
}
