/*
 * Network error callback that forwards every Throwable to LotteryManagerVM.onErrorResult and
 * returns that method's boolean as its own.
 */
package com.zalveren.miaolive.ui.vm;

import com.tg.base.net.callback.OnError;

public final class LotteryManagerErrorHandler implements OnError {

    public final LotteryManagerVM viewModel;

    public LotteryManagerErrorHandler(LotteryManagerVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return viewModel.onErrorResult(throwable);
    }
}
