package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.model.Gift;

/**
 * Explains follow-gift (sending the same gift right after another user, message 9) the first time it is used; OK sends the gift through the listener.
 */
public class FollowGiftTipDF extends GiftTipDF {

    private GiftSelectCallback listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        return withGift(new FollowGiftTipDF(), gift);
    }

    public void setListener(GiftSelectCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int messageRes() {
        return R.string.follow_gift_tip;
    }

    @Override
    protected void onConfirm(Gift gift) {
        if (listener != null) {
            listener.onGiftSelected(gift);
        }
    }
}
