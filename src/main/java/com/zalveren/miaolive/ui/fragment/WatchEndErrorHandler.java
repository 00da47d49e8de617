/*
 * Delegates errors to the static WatchEndFragment.handleError, returning its boolean; holding no
 * fields, the shared INSTANCE can serve any caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class WatchEndErrorHandler
        implements OnError {

    public static final WatchEndErrorHandler INSTANCE = new WatchEndErrorHandler();

    private WatchEndErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return WatchEndFragment.handleError(throwable);
    }
}
