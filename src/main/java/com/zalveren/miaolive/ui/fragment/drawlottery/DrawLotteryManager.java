package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.LotteryDrawModel;

import java.util.HashMap;

/**
 * The running lotteries of the current room for the draw dialog, by lottery range; see
 * {@link LotteryDrawManager}.
 */
public class DrawLotteryManager {

    private static final DrawLotteryManager INSTANCE = new DrawLotteryManager();

    public static DrawLotteryManager getInstance() {
        return INSTANCE;
    }

    private DrawLotteryManager() {
    }

    public HashMap<Integer, LotteryDrawModel> getLotteryData() {
        LotteryDrawManager manager = LotteryDrawManager.getInstance();
        manager.refresh();
        return manager.getLotteryMap();
    }
}
