package com.tg.base.net.callback;

import android.text.TextUtils;
import android.util.Log;

import com.tg.base.net.exception.ApiException;
import com.tg.base.util.ToastUtils;

/**
 * What an OnError does with what it receives: a Throwable goes to onError; an error onError did
 * not handle is shown to the user (the server's message for an ApiException) and logged.
 */
public final class ErrorCallbacks {

    private static final String TAG = "ErrorCallbacks";

    private ErrorCallbacks() {
    }

    public static void acceptValue(OnError handler, Object value) throws Throwable {
        if (value instanceof Throwable) {
            acceptError(handler, (Throwable) value);
        }
    }

    public static void acceptError(OnError handler, Throwable throwable) throws Exception {
        if (throwable == null || handler.onError(throwable)) {
            return;
        }
        Log.w(TAG, "unhandled request error", throwable);
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtils.showText(throwable.getMessage());
        }
    }
}
