package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Actions chosen on a user's profile page in a room.
 */
public interface PageListener {
    void onSendGift(RoomUser roomUser);

    /** chatType is 0 when the anchor is followed, else 1. */
    void onPrivateChat(RoomUser roomUser, int chatType);

    void onAt(RoomUser roomUser);

    void onFollow(int anchorIdx);

    void onKickOut(RoomUser roomUser);

    void onBlock(int anchorIdx);
}
