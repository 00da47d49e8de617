package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.model.Gift;

/**
 * Explains gift interception (taking over a gift another user is sending) the first time it is used; OK intercepts through the listener.
 */
public class InterceptGiftTipDF extends GiftTipDF {

    private GiftReceiveListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        return withGift(new InterceptGiftTipDF(), gift);
    }

    public void setListener(GiftReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    protected int messageRes() {
        return R.string.intercept_gift_tip;
    }

    @Override
    protected void onConfirm(Gift gift) {
        if (listener != null) {
            listener.onGiftReceived(gift);
        }
    }
}
