/*
 * Callback contract that RtcEventHub fans engine events out to. The video started and stopped
 * events and the remote audio started event are derived by the hub from engine state codes, not
 * passed through directly.
 */
package com.zalveren.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public interface RtcEngineListener {
    void onError(int error);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    /**
     * Receives the same speaker array the engine delivered, together with the overall volume.
     */
    void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
                                 final int totalVolume);

    void onRemoteVideoStopped(int uid);

    void onRemoteVideoStarted(int uid);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    /**
     * Only fires when the hub sees remote audio state 1, and no matching stopped callback exists.
     */
    void onRemoteAudioStarted(int uid);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserMuteAudio(int uid, boolean muted);
}
