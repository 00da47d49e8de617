package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.WeekStar;

/**
 * Cat house state of the current room. The week star badge of an anchor comes from the week
 * stars the room received ({@link AdminManager#getWeekStarList()}).
 */
public class CatHouseManager {

    private static final CatHouseManager INSTANCE = new CatHouseManager();

    private CatHouseDataEvent houseData;

    public static CatHouseManager getInstance() {
        return INSTANCE;
    }

    private CatHouseManager() {
    }

    /**
     * The week star entry of an anchor, or null when the anchor is no week star.
     */
    public WeekStar getWeekStar(int anchorIdx) {
        return AdminManager.getInstance().findWeekStar(anchorIdx);
    }

    public synchronized CatHouseDataEvent getHouseData() {
        return houseData;
    }

    public synchronized void setHouseData(CatHouseDataEvent houseData) {
        this.houseData = houseData;
    }
}
