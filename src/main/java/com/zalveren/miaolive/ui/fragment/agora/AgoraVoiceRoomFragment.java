/*
 * Holds one RtcEngine for the fragment's lifetime. onCreate creates it, sets the role from "isUp"
 * and joins the channel; the public setters forward to the engine and do nothing once it is
 * released; onDestroy releases it. Engine callbacks pass through post, which moves them to the UI
 * thread.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.agora.ResourceIds;
import com.zalveren.agora.audio.AudioEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Headless Agora audio engine of the voice room: joins "channelId" as "uid", speaks only while up
 * on a seat (broadcaster role), and reports engine events to its AudioEventListener on the UI
 * thread.
 */
public class AgoraVoiceRoomFragment extends Fragment {
    /**
     * Role values passed to setClientRole: a user up on a seat sends audio, and any other user
     * only listens.
     */
    private static final int ROLE_BROADCASTER = 1;
    private static final int ROLE_AUDIENCE = 2;
    /**
     * The only remote video state that is forwarded; every other state change is dropped.
     */
    private static final int REMOTE_VIDEO_STATE_DECODING = 2;

    private RtcEngine rtcEngine;
    private AudioEventListener audioEventListener;

    public static AgoraVoiceRoomFragment newInstance(String channelId, int uid, boolean enableVideo, boolean isUp) {
        AgoraVoiceRoomFragment fragment = new AgoraVoiceRoomFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        args.putBoolean("enableVideo", enableVideo);
        args.putBoolean("isUp", isUp);
        fragment.setArguments(args);
        return fragment;
    }

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            post(() -> audioEventListener.onUserMuteAudio(uid, muted));
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            if (state == REMOTE_VIDEO_STATE_DECODING) {
                post(() -> audioEventListener.onRemoteVideoStarted(uid));
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Each report is forwarded with the speakers array only; totalVolume is dropped.
            post(() -> audioEventListener.onAudioVolumeIndication(speakers));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            post(() -> audioEventListener.onUserOffline(uid, reason));
        }
    };

    /**
     * The listener is checked on the UI thread when the action runs, not when it is posted, so a
     * listener cleared in between is not called; with no activity the event is lost.
     */
    private void post(Runnable action) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (audioEventListener != null) {
                action.run();
            }
        });
    }

    public void setAudioEventListener(AudioEventListener audioEventListener) {
        this.audioEventListener = audioEventListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getString(ResourceIds.StringIds.private_app_id);
        rtcEngine = RtcEngine.create(requireContext().getApplicationContext(), appId, eventHandler);
        Bundle bundle = getArguments();
        // Without arguments the engine is created but never joins a channel.
        if (bundle != null) {
            rtcEngine.setClientRole(bundle.getBoolean("isUp") ? ROLE_BROADCASTER : ROLE_AUDIENCE);
            // Volume reports every 500 ms with smoothing 3, which feed onAudioVolumeIndication.
            rtcEngine.enableAudioVolumeIndication(500, 3, false);
            // The call passes no token and empty optional info; the uid from the arguments is this
            // user's id in the channel.
            rtcEngine.joinChannel(null, bundle.getString("channelId"), "", bundle.getInt("uid"));
            rtcEngine.setEnableSpeakerphone(true);
        }
    }

    public void setMicUp(boolean up) {
        if (rtcEngine != null) rtcEngine.setClientRole(up ? ROLE_BROADCASTER : ROLE_AUDIENCE);
    }

    public void muteLocalAudio(boolean mute) {
        if (rtcEngine != null) rtcEngine.muteLocalAudioStream(mute);
    }

    public void muteRemoteAudio(int uid, boolean mute) {
        if (rtcEngine != null) rtcEngine.muteRemoteAudioStream(uid, mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (rtcEngine != null) rtcEngine.muteAllRemoteAudioStreams(mute);
    }

    public void enableLocalAudio(boolean enable) {
        if (rtcEngine != null) rtcEngine.enableLocalAudio(enable);
    }

    /** Leaves the channel and destroys the engine. */
    public void release() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // destroy is static and ends the engine. Nulling the field turns later setter and
            // release calls into no-ops, so the call from onDestroy after an explicit release does
            // nothing.
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }
}
