// Stand-in for RxLife (liujingxing; not served by Maven Central): binds a subscription to a lifecycle or a view; only the members the program calls.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/** RxLife's RxJava 2 entry point under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** observable.as(a_2.a(owner)): bound to the owner. */
    public static <T> RxConverter<T> a(LifecycleOwner owner) {
        return RxLife.to(owner);
    }

    /** observable.as(a_2.b(owner)): bound to the owner, delivered on the main thread. */
    public static <T> RxConverter<T> b(LifecycleOwner owner) {
        return RxLife.toMain(owner);
    }
}
