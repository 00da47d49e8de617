/*
 * Routes anchor-list errors to onAnchorsError on the SameListFragment captured at construction and
 * returns that method's boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SameListErrorHandler
        implements OnError {

	public final SameListFragment fragment;

	public SameListErrorHandler(SameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) {
		return fragment.onAnchorsError(throwable);
	}

}
