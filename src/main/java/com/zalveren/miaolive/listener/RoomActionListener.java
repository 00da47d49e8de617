package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Actions on room users and seats from the live room's menus. Each has an empty default.
 */
public interface RoomActionListener {
    default void onBottomMenuClick(int item) {
    }

    default void onGiftUserSelected(RoomUser user) {
    }

    default void onUserClick(RoomUser roomUser, int actionPage) {
    }

    default void onAtUser(RoomUser user) {
    }

    default void onKickOutUser(RoomUser user) {
    }

    default void onSetViceOwner(RoomUser user) {
    }

    default void onSeatSelected(int seatIndex) {
    }

    default void onViewTypeSelected(int viewType) {
    }

    default void showUserCard(RoomUser roomUser, int actionPage) {
    }
}
