/*
 * Shared stateless OnError that returns false for every throwable without inspecting it. The
 * private constructor makes INSTANCE the only instance.
 */
package com.zalveren.miaolive.chat;

import com.tg.base.net.callback.OnError;

public final class DefaultErrorHandler implements OnError {

    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    private DefaultErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return false;
    }
}
