package com.zalveren.miaolive.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Callback of HttpManager.post: OnReceive gets the envelope's data (JSON text) of a successful
 * answer on the main thread; any other answer or failure goes to OnError.
 */
public abstract class HttpCallback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResponseParser parser;

    public HttpCallback(ResponseParser parser) {
        this.parser = parser == null ? new ResponseParser() : parser;
    }

    protected abstract void OnReceive(String result);

    protected void OnError(int code, String msg) {
    }

    void deliver(String body) {
        ResponseParser.Envelope envelope;
        try {
            envelope = parser.parse(body);
        } catch (RuntimeException e) {
            fail(-1, e.getMessage());
            return;
        }
        if (envelope.code == 100 || envelope.code == 200) {
            MAIN.post(() -> OnReceive(envelope.data));
        } else {
            fail(envelope.code, envelope.msg);
        }
    }

    void fail(int code, String msg) {
        MAIN.post(() -> OnError(code, msg));
    }
}
