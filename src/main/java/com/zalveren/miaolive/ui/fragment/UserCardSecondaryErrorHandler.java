package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardSecondaryErrorHandler
        implements OnError {

    public static final UserCardSecondaryErrorHandler INSTANCE = new UserCardSecondaryErrorHandler();

    private UserCardSecondaryErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        // Holds no state; it differs from UserCardErrorHandler2 only in calling access$13000
        // rather than access$12900.
        return UserCardDF.ignoreError(throwable);
    }
}
