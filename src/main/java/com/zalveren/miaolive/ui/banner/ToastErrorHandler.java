/*
 * Shared network error callback that shows the generic server-error toast for any failure.
 * INSTANCE is the only instance, because the constructor is private.
 */
package com.zalveren.miaolive.ui.banner;

import com.tg.base.net.callback.OnError;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

public final class ToastErrorHandler implements OnError {

    public static final ToastErrorHandler INSTANCE = new ToastErrorHandler();

    private ToastErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable e) {
        ToastUtils.showStringRes(R.string.server_error_hint);
        return false;
    }
}
