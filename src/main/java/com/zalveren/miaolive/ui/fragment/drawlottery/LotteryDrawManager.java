package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.LotteryDrawModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The running lotteries of the current room by position, as the join dialog lists them: by lottery
 * range (the room's, then the station's), oldest first; the lotteries are those of
 * {@link LotteryManager}.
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
     * Rebuilds the map from the room's lotteries, leaving out the ones whose time is up; each
     * running lottery keeps its own entry.
     */
    public synchronized void refresh() {
        lotteryMap.clear();
        List<LotteryDrawModel> running = new ArrayList<>();
        for (LotteryDrawModel model : LotteryManager.getInstance().getLotteries()) {
            if (model.getRemainTime() > 0) {
                running.add(model);
            }
        }
        running.sort(Comparator.comparingInt(LotteryDrawModel::getLotteryRange));
        for (LotteryDrawModel model : running) {
            lotteryMap.put(lotteryMap.size(), model);
        }
    }

    public synchronized HashMap<Integer, LotteryDrawModel> getLotteryMap() {
        return new HashMap<>(lotteryMap);
    }
}
