package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

/**
 * Carries the user id so that UserCenterActivity.onFollowError can decide per user.
 */
public final class UserCenterUserErrorHandler implements OnError {

    public final int userId;

    public UserCenterUserErrorHandler(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return UserCenterActivity.onFollowError(userId, throwable);
    }
}
