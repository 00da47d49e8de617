/*
 * One shared stateless instance returns true for every error without looking at the throwable, so
 * all callers receive the same verdict.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class WebRankingErrorHandler implements OnError {

    public static final WebRankingErrorHandler instance = new WebRankingErrorHandler();

    private WebRankingErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return true;
    }
}
