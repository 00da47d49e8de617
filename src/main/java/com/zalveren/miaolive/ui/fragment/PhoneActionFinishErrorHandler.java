/*
 * Delegates registration errors to the static PhoneActionFinishFragment.onRegisterError, so the
 * shared INSTANCE holds no fragment reference; its boolean becomes the handler's result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneActionFinishErrorHandler
        implements OnError {

    public static final PhoneActionFinishErrorHandler INSTANCE = new PhoneActionFinishErrorHandler();

    private PhoneActionFinishErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return PhoneActionFinishFragment.onRegisterError(throwable);
    }
}
