package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.LotteryDrawModel;

import java.util.HashMap;

/**
 * The running lotteries of the current room by lottery range, as the join dialog lists them;
 * the lotteries are those of {@link LotteryManager}.
 */
public class LotteryDrawManager {

    private static final LotteryDrawManager INSTANCE = new LotteryDrawManager();

    private final HashMap<Integer, LotteryDrawModel> lotteryMap = new HashMap<>();

    public static LotteryDrawManager getInstance() {
        return INSTANCE;
    }

    private LotteryDrawManager() {
    }

    /**
     * The lottery the banner shows, or null.
     */
    public LotteryDrawModel getLotteryModel() {
        return LotteryManager.getInstance().getCurrentModel();
    }

    /**
     * Rebuilds the map from the room's lotteries, leaving out the ones whose time is up; a later
     * lottery of the same range replaces an earlier one.
     */
    public synchronized void refresh() {
        lotteryMap.clear();
        for (LotteryDrawModel model : LotteryManager.getInstance().getLotteries()) {
            if (model.getRemainTime() > 0) {
                lotteryMap.put(model.getLotteryRange(), model);
            }
        }
    }

    public synchronized HashMap<Integer, LotteryDrawModel> getLotteryMap() {
        return new HashMap<>(lotteryMap);
    }
}
