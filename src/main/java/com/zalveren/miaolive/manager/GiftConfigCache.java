package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.List;

/**
 * The intercept gifts of the room, as the older room screens name them; they are the queue of
 * {@link GiftQueueManager}.
 */
public class GiftConfigCache {

    private static final GiftConfigCache INSTANCE = new GiftConfigCache();

    public static GiftConfigCache getInstance() {
        return INSTANCE;
    }

    private GiftConfigCache() {
    }

    public List<Gift> getConfigs() {
        return GiftQueueManager.getInstance().getQueue();
    }

    public void clear() {
        GiftQueueManager.getInstance().clearGifts();
    }
}
