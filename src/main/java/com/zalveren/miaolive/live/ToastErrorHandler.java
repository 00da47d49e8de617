package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;
import com.tg.base.util.ToastUtils;

/**
 * Stateless singleton that shows one fixed string resource for any error. The private constructor
 * leaves instance as the only object.
 */
public final class ToastErrorHandler implements OnError {

    public static final ToastErrorHandler instance = new ToastErrorHandler();

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return ToastUtils.showStringRes(2131821371);
    }

    private ToastErrorHandler() {
    }
}
