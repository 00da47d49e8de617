/*
 * Runs the PK side of a live broadcast over the Agora engine. Engine callbacks for the local join,
 * a remote join and a remote going offline are moved onto the UI thread. There they change pkUids,
 * rebuild the mixed layout through updateTranscoding and, on the local join, start the RTMP push.
 * When a tracked user drops for a non-zero reason, the PK is ended over the socket and the parent
 * LiveBroadcastFragment is told. resetPk stops the push and clears the PK flags in AppHolder.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tg.base.util.ToastUtils;
import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;

import io.agora.rtc.live.LiveTranscoding;

public class PkLiveFragment extends PkLiveBaseFragment {


    private PkInvite pkInvite;
    private int uid = 0;
    private LiveTranscoding transcoding2;
    
    /**
     * onViewCreated reads the invite back from these arguments. The uid field is set later by
     * onJoinChannelSuccess.
     */
    public static PkLiveFragment newInstance(PkInvite pkInvite, int uid) {
        PkLiveFragment pkFragment = new PkLiveFragment();

        Bundle bundle = new Bundle();
        bundle.putString("channelId", pkInvite.getPkChannelId());
        bundle.putInt("uid", uid);
        bundle.putSerializable("pkInvite", pkInvite);

        pkFragment.setArguments(bundle);
        return pkFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStateChanged(int newState) {
    }

    private void endPk() {
        // The opponent is the invite's receiving side when this device is the major anchor, and
        // the sending side otherwise.
        boolean isMaster = AppHolder.getInstance().isMajorAnchor();

        BaseSocket.getInstance().endPk(User.get().getIdx(), isMaster ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isMaster ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(), 2, pkInvite.getOrderId());
    }

    private void onPkUserAdded(int uid) {
        this.uid = uid;
        pkUids.add(uid);
        // The layout is set first, and then the RTMP push is added with transcoding turned on, so
        // the pushed stream carries this layout.
        updateTranscoding();
        addPublishUrl();
    }

    private void onPkUserJoined(int uid) {
        // Through this path pkUids holds at most two entries, so any further remote join is
        // ignored.
        if (pkUids.size() < 2) {
            pkUids.add(uid);
            updateTranscoding();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> onPkUserJoined(uid));
    }

    private void onPkUserLeft(int reason, int uid) {
        // Reason 0 returns before any toast or PK teardown.
        if (reason == 0) {
            return;
        }

        ToastUtils.showStringRes(this.uid == uid ? R.string.disconnect : R.string.other_disconnect);
        if (pkUids.contains(uid)) {
            endPk();
            // Integer.valueOf makes this remove the uid value, not the element at index uid.
            pkUids.remove(Integer.valueOf(uid));

            FragmentManager parentFm = getParentFragmentManager();

            // The cast needs a LiveBroadcastFragment registered under its simple class name in the
            // parent manager. Without one, the next call throws NullPointerException.
            LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment) parentFm.findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
            liveBroadcastFragment.endPk(20618, null);


        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> onPkUserLeft(reason, uid));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerView.setBackgroundResource(R.drawable.shape_rect_main_gradient_orientation_rl);

        Bundle arguments = getArguments();
        if (arguments != null) {
            pkInvite = (PkInvite) arguments.getSerializable("pkInvite");
        }

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> onPkUserAdded(uid));
    }

    private void addPublishUrl() {
        String url = RTMPDeliver.rtmpUrl;
        getRtcEngine().addPublishStreamUrl(url, true);
    }

    private void removePublishUrl() {
        String url = RTMPDeliver.rtmpUrl;
        getRtcEngine().removePublishStreamUrl(url);
    }

    public void resetPk() {
        removePublishUrl();
        pkUids.clear();
        AppHolder.getInstance().setPK(false);
        AppHolder.getInstance().setClickPkRandomJoin(false);
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        AppHolder.getInstance().setMajorAnchor(false);
    }


    public void updateTranscoding() {
        // The object is created once and reused, and later calls only replace the user list and
        // count. For example, uid 5 with pkUids [5, 8] gives two users and userCount 2.
        if (transcoding2 == null) {
            transcoding2 = createTranscoding();
        }

        if (transcoding2 != null) {
            transcoding2.setUsers(buildTranscodingUsers(uid, pkUids));
            transcoding2.userCount = pkUids.size();

            getRtcEngine().setLiveTranscoding(transcoding2);
        }
    }

    /** Mutes or unmutes the opponent's sound in the PK (the mute button on the PK layout). */
    public void setUserMuted(int userIdx, boolean mute) {
        // userIdx is passed to the engine as the remote stream's RTC uid.
        getRtcEngine().muteRemoteAudioStream(userIdx, mute);
    }
}
