/*
 * Passes errors to the static RealNameDialogFragment.ignoreError and returns its boolean; the only
 * instance is INSTANCE, as the constructor is private.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class RealNameErrorHandler
        implements OnError {

    public static final RealNameErrorHandler INSTANCE = new RealNameErrorHandler();

    private RealNameErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return RealNameDialogFragment.ignoreError(throwable);
    }
}
