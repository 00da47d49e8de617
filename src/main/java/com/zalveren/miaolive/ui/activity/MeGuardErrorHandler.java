package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * A single stateless instance serves all callers; MeGuardActivity.onGuardListError makes the decision.
 */
public final class MeGuardErrorHandler implements OnError {

    public static final MeGuardErrorHandler instance = new MeGuardErrorHandler();

    private MeGuardErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return MeGuardActivity.onGuardListError(throwable);
    }
}
