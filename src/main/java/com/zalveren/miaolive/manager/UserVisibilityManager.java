package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;

/**
 * Whether a room user's enter line and VIP entry are shown to the signed-in user: sealed users
 * are hidden, except from the anchor of the room, who sees everyone.
 */
public class UserVisibilityManager {

    private static final UserVisibilityManager INSTANCE = new UserVisibilityManager();

    public static UserVisibilityManager getInstance() {
        return INSTANCE;
    }

    private UserVisibilityManager() {
    }

    public boolean isVisible(RoomUser roomUser, int watchAnchorId) {
        if (roomUser == null) {
            return false;
        }
        if (User.get() != null && User.get().getIdx() == watchAnchorId) {
            return true;
        }
        return !UserCacheManager.getInstance().containsUser(roomUser.getIdx());
    }
}
