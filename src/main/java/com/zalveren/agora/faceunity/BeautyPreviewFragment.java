/*
 * Factory for a VideoCallFragment subclass whose arguments carry the channel id and uid, with
 * "isJoinChannel" set to false; the join-success callback just calls the parent.
 */
package com.zalveren.agora.faceunity;

import android.os.Bundle;

public class BeautyPreviewFragment extends VideoCallFragment {

    public static BeautyPreviewFragment newInstance(String channelId, int uid) {
        BeautyPreviewFragment fragment = new BeautyPreviewFragment();

        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        args.putBoolean("isJoinChannel", false);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The override only calls through, so the behavior is the parent's.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
    }
}
