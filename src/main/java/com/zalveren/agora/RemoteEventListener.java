/*
 * Receives the engine callbacks VideoManager forwards: join, user joined, offline, first decoded
 * video and error must be implemented, while mute, first audio frame and video-state events
 * default to doing nothing.
 */
package com.zalveren.agora;

/**
 * Engine events that VideoManager fans out to the video fragments.
 */
public interface RemoteEventListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    default void onUserMuteAudio(int uid, boolean muted) {
    }

    void onError(int error);

    default void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    default void onUserMuteVideo(int uid, boolean muted) {
    }

    default void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
