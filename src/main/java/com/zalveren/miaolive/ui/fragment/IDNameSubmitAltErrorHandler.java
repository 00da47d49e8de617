/*
 * Forwards a failed request to handleSignError on the IDNameSubmitFragment given at construction
 * and returns that method's boolean as its own result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class IDNameSubmitAltErrorHandler
        implements OnError {

    public final IDNameSubmitFragment fragment;

    public IDNameSubmitAltErrorHandler(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return fragment.handleSignError(throwable);
    }

}
