package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.UserInfo;

/**
 * Sealing a user from the user dialog. The sealed list is the one of {@link UserCacheManager},
 * so a user sealed here is also sealed everywhere else.
 */
public class SealManager {

    private static final SealManager INSTANCE = new SealManager();

    public static SealManager getInstance() {
        return INSTANCE;
    }

    private SealManager() {
    }

    public boolean isSealed(int idx) {
        return UserCacheManager.getInstance().containsUser(idx);
    }

    public void add(UserInfo userInfo) {
        UserCacheManager.getInstance().addUser(userInfo);
    }

    public void remove(int idx) {
        UserCacheManager.getInstance().removeUser(idx);
    }
}
