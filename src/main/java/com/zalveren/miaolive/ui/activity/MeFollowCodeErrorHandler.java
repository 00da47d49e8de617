/*
 * Binds a MeFollowActivity and an int code at construction, so each error reaches that activity's
 * onOpenUserCenterFailed together with the code; its boolean is returned unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFollowCodeErrorHandler implements OnError {

    public final MeFollowActivity activity;
    public final int code;

    public MeFollowCodeErrorHandler(MeFollowActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return activity.onOpenUserCenterFailed(code, throwable);
    }
}
