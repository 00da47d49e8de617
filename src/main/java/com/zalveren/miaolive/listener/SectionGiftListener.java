package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.model.Gift;

/**
 * A gift sent from the intercept-gift bar. It is the GiftReceiveListener that InterceptSendGift
 * takes.
 */
public interface SectionGiftListener extends GiftReceiveListener {
    void onInterceptGiftListener(Gift gift);

    @Override
    default void onGiftReceived(Gift gift) {
        onInterceptGiftListener(gift);
    }
}
