/*
 * Error callback bound to one GuardSeatDialogFragment: each error is passed to that fragment's
 * onLoadErrorSafe, and the boolean it returns becomes this handler's result.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.tg.base.net.callback.OnError;

public final class GuardSeatErrorHandler implements OnError {
    public final GuardSeatDialogFragment fragment;

    public GuardSeatErrorHandler(GuardSeatDialogFragment guardSeatDialogFragment) {
        this.fragment = guardSeatDialogFragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return this.fragment.onLoadErrorSafe(throwable);
    }
}
