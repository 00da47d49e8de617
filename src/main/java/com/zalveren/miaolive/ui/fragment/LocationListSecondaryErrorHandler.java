/*
 * Sends errors to onLineAnchorsError on the captured LocationListFragment, unlike
 * LocationListErrorHandler, which calls onAnchorsError; the fragment's boolean is returned
 * unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LocationListSecondaryErrorHandler
        implements OnError {

	public final LocationListFragment fragment;

	public LocationListSecondaryErrorHandler(LocationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) throws Exception {
		return fragment.onLineAnchorsError(throwable);
	}

}
