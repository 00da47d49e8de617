/*
 * Stateless singleton error callback that hands every network error to the static
 * GuardMeFragment.onLoadError and returns whatever boolean it gives back.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.tg.base.net.callback.OnError;

public final class GuardErrorHandler implements OnError {
    public static final GuardErrorHandler INSTANCE = new GuardErrorHandler();

    private GuardErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return GuardMeFragment.onLoadError(throwable);
    }
}
