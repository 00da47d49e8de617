// Stand-in for RxLife (liujingxing; not served by Maven Central): binds a subscription to a lifecycle or a view; only the members the program calls.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(LifeScope.of(owner), false);
    }

    public static <T> RxConverter<T> to(View view) {
        return new RxConverter<>(LifeScope.of(view, false), false);
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(LifeScope.of(owner), true);
    }

    public static <T> RxConverter<T> toMain(View view) {
        return toMain(view, false);
    }

    /** With ignoreAttach, a view not yet attached does not end the subscription at once. */
    public static <T> RxConverter<T> toMain(View view, boolean ignoreAttach) {
        return new RxConverter<>(LifeScope.of(view, ignoreAttach), true);
    }

    /** RxJava 2: observable.as(RxLife.as(owner)). */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return to(owner);
    }
}
