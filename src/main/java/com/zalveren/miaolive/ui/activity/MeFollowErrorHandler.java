package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Passes load failures to MeFollowActivity.handleLoadError and returns its result unchanged.
 */
public final class MeFollowErrorHandler implements OnError {

    public final MeFollowActivity activity;

    public MeFollowErrorHandler(MeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return activity.handleLoadError(throwable);
    }
}
