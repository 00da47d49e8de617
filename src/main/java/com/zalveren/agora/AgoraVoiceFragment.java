/*
 * Voice-only call fragment: onCreate creates an RtcEngine with an app id from resources and joins
 * the channel named in its arguments. Engine events about remote users with uid 10000 or above go
 * to the host activity's CallListener on the UI thread. onDestroy leaves the channel, destroys the
 * engine and drops the reference.
 */
package com.zalveren.agora;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Simplest  small talk.
 */
public class AgoraVoiceFragment extends Fragment {

    /**
     * Set in initRtcEngine and nulled in onDestroy after RtcEngine.destroy.
     */
    private RtcEngine rtcEngine;
    /**
     * 回掉监听
     */
    protected CallListener listener;

    /**
     * Engine callbacks, forwarded to the listener on the UI thread.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);

        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            // uids below 10000 are ignored
            if (uid < 10000) {
                return;
            }
            // getActivity() is null once the fragment is detached, and the event is then dropped.
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the task because onDetach can clear the listener
                    // between posting and running.
                    if (listener != null)
                        listener.onUserOffline(uid, reason);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            // Same 10000 cutoff as onUserOffline; here a null listener is also rejected before
            // anything is posted.
            if (uid < 10000)
                return;
            FragmentActivity activity = getActivity();
            if (activity == null || listener == null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener == null)
                        return;
                    listener.onOppJoinSuccess(uid);
                }
            });
        }

        @Override
        public void onUserMuteAudio(int uid, final boolean muted) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

    };

    /**
     * Order matters: joinChannel dereferences rtcEngine, so initRtcEngine must have set it first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建SDK
        initRtcEngine();
        //加入频道
        joinChannel();
    }

    private void initRtcEngine() {
        try {
            String appId = getString(ResourceIds.StringIds.private_app_id);
            // 创建SDK
            rtcEngine = RtcEngine.create(getActivity().getApplicationContext(), appId, eventHandler);
        } catch (Exception e) {
            // Any failure while creating the engine becomes a RuntimeException carrying the stack
            // trace text, so the fragment stops here instead of going on with a null engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n"
                    + Log.getStackTraceString(e));
        }
    }

    private void joinChannel() {
        // Without arguments no channel is joined, but the engine still exists and onDestroy still
        // leaves and destroys it; a missing "uid" key reads as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String channelId = bundle.getString("channelId");
            int uid = bundle.getInt("uid");
            rtcEngine.joinChannel(null, channelId, "Extra Optional Data", uid);
            // After joining, audio is routed away from the speakerphone.
            rtcEngine.setEnableSpeakerphone(false);
        }
    }

    private void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing CallListener receives events; otherwise listener stays null and
        // each callback skips it.
        if (context instanceof CallListener)
            listener = (CallListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The channel is left before the static RtcEngine.destroy, and the field is cleared last.
        leaveChannel();
        RtcEngine.destroy();
        rtcEngine = null;
    }

}
