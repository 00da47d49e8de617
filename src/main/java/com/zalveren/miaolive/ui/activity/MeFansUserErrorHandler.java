package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Keeps the user id for MeFansActivity.onFollowError, which decides the outcome.
 */
public final class MeFansUserErrorHandler implements OnError {

    public final int userId;

    public MeFansUserErrorHandler(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return MeFansActivity.onFollowError(userId, throwable);
    }
}
