package com.zalveren.miaolive.net.callback;

import io.reactivex.functions.Consumer;

/**
 * RxJava 2 error consumer whose onError answers whether it handled the error; an unhandled one is
 * only printed.
 */
public interface ErrorHandler extends Consumer<Throwable> {

    boolean onError(Throwable throwable) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        if (!onError(throwable)) {
            throwable.printStackTrace();
        }
    }
}
