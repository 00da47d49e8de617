package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Hands load errors to MeFansActivity.onLoadError and returns its result unchanged.
 */
public final class MeFansErrorHandler implements OnError {

    public final MeFansActivity activity;

    public MeFansErrorHandler(MeFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return activity.onLoadError(throwable);
    }
}
