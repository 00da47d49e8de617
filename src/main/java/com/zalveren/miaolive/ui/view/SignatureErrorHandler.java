package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError that forwards to SignatureDialogFragment.access$12900 and returns its
 * result.
 */
public final class SignatureErrorHandler implements OnError {
    public static final SignatureErrorHandler INSTANCE = new SignatureErrorHandler();

    private SignatureErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return SignatureDialogFragment.access$12900(th);
    }
}
