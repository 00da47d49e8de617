package com.zalveren.miaolive.manager;

/**
 * Whether a user guards the anchor of the current room; the guards are those of
 * {@link GuardManager}.
 */
public class GuardUserManager {

    private static final GuardUserManager INSTANCE = new GuardUserManager();

    public static GuardUserManager getInstance() {
        return INSTANCE;
    }

    private GuardUserManager() {
    }

    public boolean isGuard(int idx) {
        return GuardManager.getInstance().isGuard(idx);
    }
}
