/*
 * Forwards errors to the static UserCardDF.ignoreError and returns its boolean unchanged; with a
 * private constructor, INSTANCE is the only handler object.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardSecondaryErrorHandler
        implements OnError {

    public static final UserCardSecondaryErrorHandler INSTANCE = new UserCardSecondaryErrorHandler();

    private UserCardSecondaryErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return UserCardDF.ignoreError(throwable);
    }
}
