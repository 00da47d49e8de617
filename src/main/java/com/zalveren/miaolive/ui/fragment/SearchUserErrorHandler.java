/*
 * Sends search failures to onSearchError on the SearchUserFragment given at construction and
 * returns that method's boolean as the handler's result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SearchUserErrorHandler
        implements OnError {

	public final SearchUserFragment fragment;

	public SearchUserErrorHandler(SearchUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) throws Exception {
		return fragment.onSearchError(throwable);
	}

}
