/*
 * Network error callback bound to one FollowAnchorData: onError passes the Throwable, together
 * with that record, to FollowAnchorVM.handleError and returns whatever boolean it gives back.
 */
package com.zalveren.miaolive.ui.vm;

import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.model.FollowAnchorData;

public final class FollowAnchorErrorHandler implements OnError {

    public final FollowAnchorVM viewModel;
    public final FollowAnchorData anchorData;

    public FollowAnchorErrorHandler(FollowAnchorVM viewModel, FollowAnchorData anchorData) {
        this.viewModel = viewModel;
        this.anchorData = anchorData;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return viewModel.handleError(anchorData, throwable);
    }
}
