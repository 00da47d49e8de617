package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError that forwards to ChatActionPopup.access$13800 and returns its result.
 */
public final class DefaultErrorHandler implements OnError {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    private DefaultErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return ChatActionPopup.access$13800(th);
    }
}
