package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

/**
 * Events of a room banner page (lottery or red packet); a listener overrides the ones it needs.
 */
public interface BannerPageListener {

    /** The page's data changed (count, time). */
    default void onLotteryUpdate() {
    }

    /** The page's lottery ended and its page should go. */
    default void onLotteryDelete() {
    }

    default void onStarted() {
    }

    default void onFinished() {
    }

    default void onShow() {
    }

    default void onHide() {
    }
}
