/*
 * Narrower callback set for remote-user audio, mute, video-start and offline events, with speaker
 * volumes passed without a total.
 */
package com.zalveren.agora.audio;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AudioEventListener {

    void onUserMuteAudio(int uid, boolean muted);

    void onRemoteVideoStarted(int uid);

    void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

    void onUserOffline(int uid, int reason);
}
