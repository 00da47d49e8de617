package com.zalveren.miaolive.manager;

/**
 * Whether the messages of a user are blocked for the signed-in user: the users sealed through
 * {@link UserCacheManager}.
 */
public class BlockManager {

    private static final BlockManager INSTANCE = new BlockManager();

    public static BlockManager getInstance() {
        return INSTANCE;
    }

    private BlockManager() {
    }

    public boolean isBlocked(int idx) {
        return UserCacheManager.getInstance().containsUser(idx);
    }
}
