package com.zalveren.miaolive.im.fragment;

import com.tg.base.net.callback.OnError;

/**
 * Hands a page-load error to ActiveCenterFragment.handleError and returns its verdict.
 */
public final class ActiveCenterErrorHandler implements OnError {

    public final ActiveCenterFragment fragment;

    public ActiveCenterErrorHandler(ActiveCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return fragment.handleError(throwable);
    }
}
