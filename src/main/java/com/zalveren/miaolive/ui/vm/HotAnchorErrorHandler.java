/*
 * Network error callback bound to one HotAnchorData: onError forwards the Throwable with that
 * record to HotAnchorVM.handleError and returns its boolean unchanged, so the view model decides
 * the outcome.
 */
package com.zalveren.miaolive.ui.vm;

import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.model.HotAnchorData;

public final class HotAnchorErrorHandler implements OnError {

    public final HotAnchorVM viewModel;
    public final HotAnchorData anchorData;

    public HotAnchorErrorHandler(HotAnchorVM viewModel, HotAnchorData anchorData) {
        this.viewModel = viewModel;
        this.anchorData = anchorData;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return viewModel.handleError(anchorData, throwable);
    }
}
