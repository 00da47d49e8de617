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

    /** The live room panel's give button was pressed with this gift picked. */
    default void onSendGiftClick(Gift gift) {
    }
    /** The chat room panel's "send gift" button of its single recipient was pressed. */
    default void onSendGift() {
    }

    /** The chat room panel's batch send button (the recipient is the user, on a mic seat) was pressed. */
    default void onBatchSend() {
    }
}
