/*
 * Shared, stateless OnError for user-card requests; each failure goes to UserCardDF.ignoreError,
 * and its boolean answer is returned unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardErrorHandler
        implements OnError {

    public static final UserCardErrorHandler INSTANCE = new UserCardErrorHandler();

    private UserCardErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return UserCardDF.ignoreError(throwable);
    }
}
