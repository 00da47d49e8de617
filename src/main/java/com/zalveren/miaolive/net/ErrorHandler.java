package com.zalveren.miaolive.net;

import android.util.Log;

import com.tg.base.util.ToastUtils;

/**
 * What the older callback client does with a failed call: the message is shown and logged.
 */
public class ErrorHandler {

    private static final String TAG = "ErrorHandler";

    public void onError(Throwable throwable) {
        Log.w(TAG, "request failed", throwable);
        if (throwable != null && throwable.getMessage() != null) {
            ToastUtils.showText(throwable.getMessage());
        }
    }
}
