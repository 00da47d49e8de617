package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Keeps the user id so MeFollowActivity.onFollowError can judge the error for that user.
 */
public final class MeFollowUserErrorHandler implements OnError {

    public final int userId;

    public MeFollowUserErrorHandler(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return MeFollowActivity.onFollowError(userId, throwable);
    }
}
