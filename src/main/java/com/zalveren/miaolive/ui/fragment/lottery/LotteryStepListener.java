package com.zalveren.miaolive.ui.fragment.lottery;

/**
 * Navigation of the create-lottery wizard (CreateLotteryActivity): a step fragment asks to go on
 * to step {@code step} (handle) or back from step {@code step} (pop).
 */
public interface LotteryStepListener {

    void handle(int step);

    void pop(int step);
}
