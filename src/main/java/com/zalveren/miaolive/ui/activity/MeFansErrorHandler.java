package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Hands load errors to MeFansActivity.handleLoadError and returns its result unchanged.
 */
public final class MeFansErrorHandler implements OnError {

    public final MeFansActivity activity;

    public MeFansErrorHandler(MeFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return activity.handleLoadError(throwable);
    }
}
