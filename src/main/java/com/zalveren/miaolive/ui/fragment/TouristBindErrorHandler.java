package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

/**
 * Holds no state; the private constructor leaves INSTANCE as the only object of this class.
 */
public final class TouristBindErrorHandler
        implements OnError {

    public static final TouristBindErrorHandler INSTANCE = new TouristBindErrorHandler();

    private TouristBindErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        // Returns TouristBindBaseFragment.access$12900's result as is; exceptions from it
        // propagate to the caller.
        return TouristBindBaseFragment.onLoginError(throwable);
    }
}
