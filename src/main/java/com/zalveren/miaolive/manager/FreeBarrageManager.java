package com.zalveren.miaolive.manager;

/**
 * Free barrages left in a live room, from the free-shot-barrage message. The counts are the
 * ones {@link BarrageCardManager} shows in the chat input.
 */
public class FreeBarrageManager {

    private static final FreeBarrageManager INSTANCE = new FreeBarrageManager();

    public static FreeBarrageManager getInstance() {
        return INSTANCE;
    }

    private FreeBarrageManager() {
    }

    public void setAnchorFreeCount(int count) {
        BarrageCardManager.getInstance().setBarrageCardCount(count);
    }

    public int getAnchorFreeCount() {
        return BarrageCardManager.getInstance().getBarrageCardCount();
    }

    public void setBroadcastFreeCount(int count) {
        BarrageCardManager.getInstance().setFullServerCardCount(count);
    }

    public int getBroadcastFreeCount() {
        return BarrageCardManager.getInstance().getFullServerCardCount();
    }
}
