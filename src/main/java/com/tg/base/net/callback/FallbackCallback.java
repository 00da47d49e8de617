package com.tg.base.net.callback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * onErrorResumeNext function: a failed request continues with the fallback value, or ends without
 * a value when there is none.
 */
public class FallbackCallback<T> implements Function<Throwable, ObservableSource<T>> {

    private final T fallback;

    public FallbackCallback() {
        this.fallback = null;
    }

    public FallbackCallback(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return fallback == null ? Observable.empty() : Observable.just(fallback);
    }
}
