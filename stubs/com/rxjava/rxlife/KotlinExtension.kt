// Stand-in for RxLife (liujingxing; not served by Maven Central): the Kotlin extensions the program calls.
@file:Suppress("UNCHECKED_CAST")

package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

// T may be nullable, so a caller may ask for ObservableLife<String?> from an Observable<String>.

fun <T> Observable<T & Any>.life(owner: LifecycleOwner): ObservableLife<T> =
    to(RxLife.to<T & Any>(owner)) as ObservableLife<T>

fun <T> Observable<T & Any>.life(view: View): ObservableLife<T> =
    to(RxLife.to<T & Any>(view)) as ObservableLife<T>

fun <T> Observable<T & Any>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> =
    to(RxLife.toMain<T & Any>(owner)) as ObservableLife<T>

fun <T> Observable<T & Any>.lifeOnMain(view: View): ObservableLife<T> =
    to(RxLife.toMain<T & Any>(view)) as ObservableLife<T>
