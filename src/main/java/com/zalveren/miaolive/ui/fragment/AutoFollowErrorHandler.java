/*
 * Reacts to a failed request by showing a toast from the live_request_failed string resource.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import com.tg.base.net.callback.OnError;

public final class AutoFollowErrorHandler
        implements OnError {

    public static final AutoFollowErrorHandler INSTANCE = new AutoFollowErrorHandler();

    private AutoFollowErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        // The toast call's boolean is passed back unchanged as the handler's result.
        return com.tg.base.util.ToastUtil.showToast(R.string.live_request_failed);
    }
}
