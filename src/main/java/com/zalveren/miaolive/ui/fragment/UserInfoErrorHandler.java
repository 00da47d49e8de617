/*
 * Forwards errors to the static UserInfoMoreDf.ignoreError and returns its boolean; the private
 * constructor keeps INSTANCE as the one shared object.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserInfoErrorHandler
        implements OnError {

    public static final UserInfoErrorHandler INSTANCE = new UserInfoErrorHandler();

    private UserInfoErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return UserInfoMoreDf.ignoreError(throwable);
    }
}
