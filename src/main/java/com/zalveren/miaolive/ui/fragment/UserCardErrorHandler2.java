package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardErrorHandler2
        implements OnError {

    public static final UserCardErrorHandler2 INSTANCE = new UserCardErrorHandler2();

    private UserCardErrorHandler2() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return UserCardDF.ignoreError(throwable);
    }
}
