package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError that hands every error to ShareBottomDialogFragment.access$13000 and
 * returns its result unchanged.
 */
public final class ShareBottomErrorReporter implements OnError {
    public static final ShareBottomErrorReporter INSTANCE = new ShareBottomErrorReporter();

    private ShareBottomErrorReporter() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return ShareBottomDialogFragment.access$13000(th);
    }
}
