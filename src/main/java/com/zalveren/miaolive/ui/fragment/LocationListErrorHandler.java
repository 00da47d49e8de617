package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LocationListErrorHandler
        implements OnError {

	public final LocationListFragment fragment;

	public LocationListErrorHandler(LocationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) throws Exception {
		// Sends the error to onAnchorsError on the captured fragment and returns its boolean
		// unchanged.
		return fragment.onAnchorsError(throwable);
	}

}
