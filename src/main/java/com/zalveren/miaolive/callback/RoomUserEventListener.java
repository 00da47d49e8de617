/*
 * Callbacks for a room's users: entering, updating, leaving, being muted or changing role, plus a
 * refresh of the whole room. Six methods are abstract and six are default no-ops, so an
 * implementer must handle the room events and overrides only the user-card actions it supports.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

public interface RoomUserEventListener {
    void onUserEnter(RoomUser roomUser);

    /**
     * Passes the online count along with the changed user, so one call can update both the user
     * and the room total.
     */
    void onUserUpdate(RoomUser roomUser, int onlineUser);

    void onUserLeave(RoomUser roomUser);

    void onRoomRefresh();

    void onUserMute(RoomUser roomUser);

    void onUserRoleChange(RoomUser roomUser, int newRole);

    // Actions from the user card (UserCardDF); listeners that do not offer them keep these no-ops.

    default void onSilenceUser(RoomUser roomUser, int minutes) {
    }

    default void onPrivateChatClosed() {
    }

    default void onAtUser(RoomUser roomUser) {
    }

    default void onFollowStateAction(RoomUser roomUser, int state) {
    }

    default void onLocationClick(RoomUser roomUser) {
    }

    default void onSetManager(RoomUser roomUser) {
    }
}
