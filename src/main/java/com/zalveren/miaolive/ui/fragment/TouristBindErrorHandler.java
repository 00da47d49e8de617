/*
 * Hands login errors to the static TouristBindBaseFragment.onLoginError and returns its boolean;
 * no fragment is captured, so the single INSTANCE can be shared.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class TouristBindErrorHandler
        implements OnError {

    public static final TouristBindErrorHandler INSTANCE = new TouristBindErrorHandler();

    private TouristBindErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return TouristBindBaseFragment.onLoginError(throwable);
    }
}
