package com.zalveren.miaolive.ui.multiplayervideo.callback;

import com.zalveren.miaolive.model.Gift;

/** Gift panel (GiftTabViewPager) callbacks to the room screen that hosts it. */
public interface GiftPanelClickListener {

    /** A gift was picked in the panel. */
    void selectGift(Gift gift);

    /** The backpack (prop) page was hidden. */
    default void onPropPanelHidden() {
    }

    /** The level-up box was picked in the backpack. */
    default void onUpLevelBoxSelected() {
    }
}
