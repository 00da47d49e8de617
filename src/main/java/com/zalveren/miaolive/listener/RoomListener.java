package com.zalveren.miaolive.listener;

/**
 * Room-level switches of the live room's top layer (view type, PK contribution, PK re-invite).
 * Each has an empty default.
 */
public interface RoomListener {
    default void onSwitchViewType(int viewType) {
    }

    default void onPkContributionClick(int isStart, int remainTime, long pkId) {
    }

    default void onPkReinvite() {
    }
}
