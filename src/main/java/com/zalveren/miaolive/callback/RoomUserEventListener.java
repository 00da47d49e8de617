package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Room membership events; onUserUpdate also carries the online count and onUserRoleChange the new
 * role.
 */
public interface RoomUserEventListener {
    void onUserEnter(RoomUser roomUser);

    void onUserUpdate(RoomUser roomUser, int onlineUser);

    void onUserLeave(RoomUser roomUser);

    void onRoomRefresh();

    void onUserMute(RoomUser roomUser);

    void onUserRoleChange(RoomUser roomUser, int newRole);
}
