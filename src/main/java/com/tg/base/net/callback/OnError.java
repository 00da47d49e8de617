package com.tg.base.net.callback;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An error consumer whose onError answers whether it handled the error itself. It is a
 * Consumer&lt;Object&gt;, so it can stand wherever an error consumer is expected; see ErrorCallbacks
 * for what happens to a value that is not a Throwable and to an unhandled error.
 */
public interface OnError extends Consumer<Object> {

    boolean onError(Throwable throwable) throws Exception;

    @Override
    default void accept(Object value) throws Throwable {
        ErrorCallbacks.acceptValue(this, value);
    }

    default void accept(Throwable throwable) throws Exception {
        ErrorCallbacks.acceptError(this, throwable);
    }
}
