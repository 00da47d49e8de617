/*
 * Routes errors to onLineError on the captured SameListFragment, where SameListErrorHandler calls
 * onAnchorsError; the returned boolean comes from the fragment.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SameListSecondaryErrorHandler
        implements OnError {

	public final SameListFragment fragment;

	public SameListSecondaryErrorHandler(SameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) {
		return fragment.onLineError(throwable);
	}

}
