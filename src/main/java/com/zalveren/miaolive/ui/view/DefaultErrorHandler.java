package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError for the requests of its screen. It handles nothing itself (false), so
 * ErrorCallbacks shows the server's message and logs the error.
 */
public final class DefaultErrorHandler implements OnError {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    private DefaultErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return false;
    }
}
