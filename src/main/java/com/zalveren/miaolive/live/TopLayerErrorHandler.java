/*
 * OnError adapter that hands each request error to the overlay's onGuardError and returns its
 * result, which is false on every path.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

public final class TopLayerErrorHandler implements OnError {

    private final TopLayerFragmentImpl fragment;

    public TopLayerErrorHandler(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return fragment.onGuardError(throwable);
    }
}
