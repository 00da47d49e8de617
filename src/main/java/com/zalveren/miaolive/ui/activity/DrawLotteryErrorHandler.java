/*
 * Forwards each network error to handleNoPermission on the DrawLotteryActivity given at
 * construction and returns that method's boolean unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class DrawLotteryErrorHandler implements OnError {

    public final DrawLotteryActivity activity;

    public DrawLotteryErrorHandler(DrawLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return activity.handleNoPermission(throwable);
    }
}
