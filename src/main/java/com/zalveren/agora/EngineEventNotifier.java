/*
 * Static entry points, one per remote-user event kind, each taking the target RtcEngineListener
 * first and then that event's own arguments: uid, plus a reason, a mute flag, or the speaker array
 * and total volume.
 */
package com.zalveren.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public final class EngineEventNotifier {
    public static void notifyUserOffline(RtcEngineListener listener, int uid, int reason) {
    }

    public static void notifyRemoteVideoStarted(RtcEngineListener listener, int uid) {
    }

    public static void notifyUserMuteAudio(RtcEngineListener listener, int uid, boolean muted) {
    }

    public static void notifyUserMuteVideo(RtcEngineListener listener, int uid, boolean muted) {
    }

    public static void notifyAudioVolume(RtcEngineListener listener, IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
