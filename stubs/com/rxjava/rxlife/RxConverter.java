// Stand-in for RxLife (liujingxing; not served by Maven Central): binds a subscription to a lifecycle or a view; only the members the program calls.
package com.rxjava.rxlife;

/**
 * Turns an Observable (RxJava 3 through to(), RxJava 2 through as()) into one bound to a scope,
 * optionally delivering on the main thread.
 */
public class RxConverter<T> implements io.reactivex.rxjava3.core.ObservableConverter<T, ObservableLife<T>>,
        io.reactivex.ObservableConverter<T, Rx2ObservableLife<T>> {
    private final LifeScope scope;
    private final boolean onMain;

    RxConverter(LifeScope scope, boolean onMain) {
        this.scope = scope;
        this.onMain = onMain;
    }

    @Override
    public ObservableLife<T> apply(io.reactivex.rxjava3.core.Observable<T> upstream) {
        return new ObservableLife<>(upstream, scope, onMain);
    }

    @Override
    public Rx2ObservableLife<T> apply(io.reactivex.Observable<T> upstream) {
        return new Rx2ObservableLife<>(upstream, scope, onMain);
    }
}
