/*
 * Routes upload errors to the fragment captured at construction, whose onUploadError decides the
 * boolean that the handler returns.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class EditProfileErrorHandler
        implements OnError {

	public final EditProfileFragment fragment;

	public EditProfileErrorHandler(EditProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(Throwable throwable) {
		return fragment.onUploadError(throwable);
	}

}
