/*
 * Receives the online user count together with the current list of room users.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;

public interface UserListListener {

    /**
     * 设置用户列表
     */
    void onUserListUpdated(int onlineCount, ArrayList<RoomUser> roomUsers);
}
