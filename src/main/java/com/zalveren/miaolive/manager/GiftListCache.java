package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.List;

/**
 * The follow-send gifts of the room, as the older room screens name them; they are the list of
 * {@link GiftLoopManager}.
 */
public class GiftListCache {

    private static final GiftListCache INSTANCE = new GiftListCache();

    public static GiftListCache getInstance() {
        return INSTANCE;
    }

    private GiftListCache() {
    }

    public List<Gift> getGifts() {
        return GiftLoopManager.getInstance().getGiftList();
    }

    public void clear() {
        GiftLoopManager.getInstance().clear();
    }
}
