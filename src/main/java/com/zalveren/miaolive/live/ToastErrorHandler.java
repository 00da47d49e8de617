/*
 * Any request error shows the live_request_failed toast, and onError returns the toast call's
 * result; the private constructor keeps instance as the only object.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

public final class ToastErrorHandler implements OnError {

    public static final ToastErrorHandler instance = new ToastErrorHandler();

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return ToastUtils.showStringRes(R.string.live_request_failed);
    }

    private ToastErrorHandler() {
    }
}
