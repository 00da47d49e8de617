package com.zalveren.miaolive.manager;

/**
 * Free barrage cards left to the signed-in user: room barrages and full-server (broadcast)
 * barrages. The room sets them from the free-shot-barrage message through
 * {@link FreeBarrageManager} (live rooms) and {@link FsbManager} (voice rooms).
 */
public class BarrageCardManager {

    private static final BarrageCardManager INSTANCE = new BarrageCardManager();

    private volatile int barrageCardCount;
    private volatile int fullServerCardCount;

    public static BarrageCardManager getInstance() {
        return INSTANCE;
    }

    private BarrageCardManager() {
    }

    public int getBarrageCardCount() {
        return barrageCardCount;
    }

    public void setBarrageCardCount(int count) {
        barrageCardCount = Math.max(0, count);
    }

    public int getFullServerCardCount() {
        return fullServerCardCount;
    }

    public void setFullServerCardCount(int count) {
        fullServerCardCount = Math.max(0, count);
    }

    public void clear() {
        barrageCardCount = 0;
        fullServerCardCount = 0;
    }
}
