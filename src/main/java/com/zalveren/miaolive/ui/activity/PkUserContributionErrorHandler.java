/*
 * A single stateless instance, kept single by the private constructor, passes every error to the
 * static PkUserContributionActivity.ignoreError and returns its result as is.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class PkUserContributionErrorHandler implements OnError {

    public static final PkUserContributionErrorHandler instance = new PkUserContributionErrorHandler();

    private PkUserContributionErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return PkUserContributionActivity.ignoreError(throwable);
    }
}
