package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.model.AnchorPush;

/** Told by FollowPushAnchorAdapter when the user flips an anchor's live-notification switch. */
public interface PushCheckListener {

    /** @param status the new state: 1 on, 0 off */
    void onPushCheck(AnchorPush anchor, int status);
}
