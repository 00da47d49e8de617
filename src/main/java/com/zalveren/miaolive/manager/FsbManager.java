package com.zalveren.miaolive.manager;

/**
 * Free shot barrages (FSB) left in a voice room, from the free-shot-barrage message. The counts
 * are the ones {@link BarrageCardManager} shows in the chat input.
 */
public class FsbManager {

    private static final FsbManager INSTANCE = new FsbManager();

    public static FsbManager getInstance() {
        return INSTANCE;
    }

    private FsbManager() {
    }

    public void setFsbLeft(int count) {
        BarrageCardManager.getInstance().setBarrageCardCount(count);
    }

    public int getFsbLeft() {
        return BarrageCardManager.getInstance().getBarrageCardCount();
    }

    public void setBroadcastFsbLeft(int count) {
        BarrageCardManager.getInstance().setFullServerCardCount(count);
    }

    public int getBroadcastFsbLeft() {
        return BarrageCardManager.getInstance().getFullServerCardCount();
    }
}
