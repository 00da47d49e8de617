package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.Intent;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.CallRequest;
import com.zalveren.miaolive.ui.BaseCallActivity;
import com.zalveren.miaolive.ui.activity.VideoCallActivity;

/**
 * Starts a one-to-one video call from the current user to an anchor: the call screen opens with an
 * outgoing CallRequest and waits there for the answer (BaseCallActivity).
 */
public final class VideoCallUtil {

    /** Video type of a call paid with a call card; the calling screen then shows the card tip. */
    public static final int VIDEO_TYPE_CARD = 2;
    public static final String EXTRA_CARD_ID = "card_id";

    private VideoCallUtil() {
    }

    /**
     * @param cardId the call card used for this call
     * @param free   the call is free (a card call) rather than paid by the minute
     */
    public static void startCall(int anchorIdx, String anchorName, String anchorHead, String cover, int cardId, boolean free) {
        User me = User.get();
        CallRequest request = new CallRequest();
        request.setFromIdx(me.getIdx());
        request.setFromName(me.getNickname());
        request.setFromHead(me.getPhoto());
        request.setToIdx(anchorIdx);
        request.setToName(anchorName);
        request.setToHead(anchorHead);
        request.setCover(cover);
        if (free) {
            request.setVideoType(VIDEO_TYPE_CARD);
        }
        Context context = AppHolder.getInstance();
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BaseCallActivity.EXTRA_CALL_REQUEST, request);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        context.startActivity(intent);
    }
}
