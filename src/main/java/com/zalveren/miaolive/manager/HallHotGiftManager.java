package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot gifts of the whole hall (all rooms), as last pushed by the server. The gift channel marks a
 * gift as hot when it is in this list.
 */
public class HallHotGiftManager {

    private static final HallHotGiftManager INSTANCE = new HallHotGiftManager();

    private final List<Gift> hotGifts = new ArrayList<>();

    public static HallHotGiftManager getInstance() {
        return INSTANCE;
    }

    private HallHotGiftManager() {
    }

    public synchronized List<Gift> getHotGiftList() {
        return new ArrayList<>(hotGifts);
    }

    public synchronized void setHotGiftList(List<Gift> gifts) {
        hotGifts.clear();
        if (gifts != null) {
            hotGifts.addAll(gifts);
        }
    }

    public synchronized void clear() {
        hotGifts.clear();
    }
}
