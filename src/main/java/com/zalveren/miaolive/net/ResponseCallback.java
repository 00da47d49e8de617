package com.zalveren.miaolive.net;

import android.os.Handler;
import android.os.Looper;

import rxhttp.wrapper.utils.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the older clients (ApiClient, ApiClientV2, HttpManager). The answer body is read
 * into T (the type argument of the subclass, e.g. model.Response with code/msg/data) and given to
 * onResponse and onSuccess on the main thread; a failed call goes to onError and then to the
 * ErrorHandler, if there is one.
 */
public abstract class ResponseCallback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ErrorHandler errorHandler;
    private final ResponseParser parser;

    public ResponseCallback() {
        this.errorHandler = null;
        this.parser = new ResponseParser();
    }

    public ResponseCallback(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        this.parser = new ResponseParser();
    }

    public ResponseCallback(ResponseParser parser) {
        this.errorHandler = null;
        this.parser = parser;
    }

    public void onResponse(T response) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Throwable throwable) {
    }

    /** The body as T: the subclass's type argument read with Gson from the whole envelope. */
    T read(String body) {
        Type type = Object.class;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            @SuppressWarnings("unchecked") T text = (T) body;
            return text;
        }
        return GsonUtil.gson().fromJson(body, type);
    }

    ResponseParser getParser() {
        return parser;
    }

    void deliver(String body) {
        final T value;
        try {
            value = read(body);
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        MAIN.post(() -> {
            onResponse(value);
            onSuccess(value);
        });
    }

    void fail(Throwable throwable) {
        MAIN.post(() -> {
            onError(throwable);
            if (errorHandler != null) {
                errorHandler.onError(throwable);
            }
        });
    }
}
