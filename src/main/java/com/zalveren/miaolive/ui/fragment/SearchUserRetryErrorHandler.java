/*
 * Carries a request code alongside the captured SearchUserFragment so that, on error,
 * openUserCenter receives both the code and the throwable.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SearchUserRetryErrorHandler
        implements OnError {

	public final SearchUserFragment fragment;
	public final int requestCode;

	public SearchUserRetryErrorHandler(SearchUserFragment fragment, int requestCode) {
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public final boolean onError(Throwable throwable) throws Exception {
		// Returns openUserCenter's boolean unchanged as this handler's result.
		return fragment.openUserCenter(requestCode, throwable);
	}

}
