package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.User;

/**
 * Older entry point to the signed-in user; the user itself lives in {@link User#get()}.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private UserManager() {
    }

    public User getUser() {
        return User.get();
    }
}
