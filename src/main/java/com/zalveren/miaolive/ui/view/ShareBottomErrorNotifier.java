package com.zalveren.miaolive.ui.view;

import com.tg.base.net.callback.OnError;

/**
 * Shared stateless OnError that hands every error to ShareBottomDialogFragment.access$13100 and
 * returns its result unchanged.
 */
public final class ShareBottomErrorNotifier implements OnError {
    public static final ShareBottomErrorNotifier INSTANCE = new ShareBottomErrorNotifier();

    private ShareBottomErrorNotifier() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return ShareBottomDialogFragment.access$13100(th);
    }
}
