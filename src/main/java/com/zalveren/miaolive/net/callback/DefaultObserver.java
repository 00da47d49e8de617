/*
 * Turns any error into a replacement stream built only from the fallback given at construction;
 * the throwable itself is never inspected.
 */
package com.zalveren.miaolive.net.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * RxJava 2 onErrorResumeNext function: a failed request continues with the fallback value.
 */
public class DefaultObserver<T> implements Function<Throwable, ObservableSource<T>> {

    private final T fallback;

    public DefaultObserver(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        // RxJava 2 cannot emit null, so a null fallback makes the stream simply complete with no
        // items.
        return fallback == null ? Observable.empty() : Observable.just(fallback);
    }
}
