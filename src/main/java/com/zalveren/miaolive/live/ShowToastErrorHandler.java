/*
 * Single shared OnError that shows the live_request_failed toast for any error and returns what
 * ToastUtils.showStringRes returns; the private constructor leaves instance as the only object.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

public final class ShowToastErrorHandler implements OnError {

    public static final ShowToastErrorHandler instance = new ShowToastErrorHandler();

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return ToastUtils.showStringRes(R.string.live_request_failed);
    }

    private ShowToastErrorHandler() {
    }
}
