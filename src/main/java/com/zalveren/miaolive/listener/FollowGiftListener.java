package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.model.Gift;

/**
 * A gift picked in the follow-gift bar. It is the GiftSelectCallback that FollowSendGift takes.
 */
public interface FollowGiftListener extends GiftSelectCallback {
    void onFollowGiftListener(Gift gift);

    @Override
    default void onGiftSelected(Gift gift) {
        onFollowGiftListener(gift);
    }
}
