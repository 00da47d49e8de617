/*
 * Forwards a failed request to handleVerifyInfoError on the IDNameSubmitFragment given at
 * construction, returning its boolean; IDNameSubmitAltErrorHandler routes sign errors instead.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class IDNameSubmitErrorHandler
        implements OnError {

    public final IDNameSubmitFragment fragment;

    public IDNameSubmitErrorHandler(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return fragment.handleVerifyInfoError(throwable);
    }

}
