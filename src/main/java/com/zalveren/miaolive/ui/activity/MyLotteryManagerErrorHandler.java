package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Stateless, so one shared instance is used; MyLotteryManagerActivity.onRoomIdError decides every
 * error outcome.
 */
public final class MyLotteryManagerErrorHandler implements OnError {

    public static final MyLotteryManagerErrorHandler instance = new MyLotteryManagerErrorHandler();

    private MyLotteryManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return MyLotteryManagerActivity.onRoomIdError(throwable);
    }
}
