package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Sends load errors to LotteryRecordActivity.onQueryError and returns its verdict as is.
 */
public final class LotteryRecordErrorHandler implements OnError {

    public final LotteryRecordActivity activity;

    public LotteryRecordErrorHandler(LotteryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return activity.onQueryError(throwable);
    }
}
