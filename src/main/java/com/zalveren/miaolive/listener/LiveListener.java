package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Events of the anchor's live screen, sent by its child screens. Each has an empty default, so a
 * host handles only those it needs.
 */
public interface LiveListener {
    default void onStartLive(int shareMode, boolean localCheck) {
    }

    default void onCloseRoom() {
    }

    default void onSignApply() {
    }

    default void onSwitchAnchor(RoomUser onlineAnchor) {
    }

    default void onFinish() {
    }
}
