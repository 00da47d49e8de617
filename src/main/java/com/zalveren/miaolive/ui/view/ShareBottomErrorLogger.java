package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError that hands every error to ShareBottomDialogFragment.access$12900 and
 * returns its result unchanged.
 */
public final class ShareBottomErrorLogger implements OnError {
    public static final ShareBottomErrorLogger INSTANCE = new ShareBottomErrorLogger();

    private ShareBottomErrorLogger() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return ShareBottomDialogFragment.access$12900(th);
    }
}
