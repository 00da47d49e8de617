/*
 * Turns one engine event handler into a broadcast to any number of RtcEngineListener instances.
 * Listeners register and unregister through addListener and removeListener, and every forwarding
 * callback loops over the same registry. Most callbacks are passed through unchanged. Remote audio
 * and video state changes are reduced to started or stopped events, and warnings, rejoin, stats,
 * last-mile quality, first local frame and leave-channel events are not forwarded.
 */
package com.zalveren.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

public class RtcEventHub {
    /**
     * The map serves as a concurrent set: only the keys are read and the value 0 is a placeholder.
     * Adding the same listener twice keeps a single entry, so one removal drops it. Iterating
     * keySet is weakly consistent, so a listener may add or remove listeners during a dispatch
     * without a ConcurrentModificationException.
     */
    private final ConcurrentHashMap<RtcEngineListener, Integer> listeners = new ConcurrentHashMap<>();

    public void addListener(RtcEngineListener l) {
        listeners.put(l, 0);
    }

    public void removeListener(RtcEngineListener l) {
        listeners.remove(l);
    }

    /**
     * Package-private, so code elsewhere in com.zalveren.agora can reach the handler whose
     * callbacks drive all dispatch; the hub never raises events on its own.
     */
    final IRtcEngineEventHandler engineHandler = new IRtcEngineEventHandler() {

        @Override
        public void onWarning(int warn) {
        }

        @Override
        public void onError(int err) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onError(err);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            super.onFirstRemoteAudioFrame(uid, elapsed);
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onFirstRemoteAudioFrame(uid, elapsed);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            if (state == 1) {
                for (RtcEngineListener rl : listeners.keySet()) {
                    rl.onRemoteAudioStarted(uid);
                }
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            // State 1 is forwarded as started and state 0 as stopped. Any other state is dropped.
            if (state == 1) {
                for (RtcEngineListener rl : listeners.keySet()) {
                    rl.onRemoteVideoStarted(uid);
                }
            }
            if (state == 0) {
                for (RtcEngineListener rl : listeners.keySet()) {
                    rl.onRemoteVideoStopped(uid);
                }
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onLastmileQuality(int quality) {
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            for (RtcEngineListener rl : listeners.keySet()) {
                rl.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
        }
    };

}
