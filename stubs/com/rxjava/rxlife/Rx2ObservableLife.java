// Stand-in for RxLife (liujingxing; not served by Maven Central): binds a subscription to a lifecycle or a view; only the members the program calls.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * An RxJava 2 Observable whose subscription is disposed when its scope ends. The program calls
 * its subscribe methods by the short names c (onNext) and a (onNext, onError) too.
 */
public class Rx2ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifeScope scope;

    Rx2ObservableLife(Observable<T> upstream, LifeScope scope, boolean onMain) {
        this.upstream = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.subscribe(onNext, onError);
        scope.watch(disposable::dispose);
        return disposable;
    }

    public Disposable c(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
