package com.zalveren.miaolive.ui.multiplayervideo.callback;

import com.zalveren.miaolive.model.Gift;

/** Multi-select mode of the gift panel (GiftTabViewPager): opened, a gift added, cancelled. */
public interface GiftMultiSelectListener {

    void selectGift(Gift gift);

    void open();

    void cancel();
}
