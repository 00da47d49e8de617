/*
 * Reacts to a failed follow call by showing the follow_failed string resource through ToastUtils;
 * INSTANCE is the only instance, as the constructor is private.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class ExitFollowErrorHandler
        implements OnError {

    public static final ExitFollowErrorHandler INSTANCE = new ExitFollowErrorHandler();

    private ExitFollowErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return com.tg.base.util.ToastUtils.showStringRes(com.zalveren.miaolive.R.string.follow_failed);
    }
}
