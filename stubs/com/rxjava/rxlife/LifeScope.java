// Stand-in for RxLife (liujingxing; not served by Maven Central): binds a subscription to a lifecycle or a view; only the members the program calls.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Where a subscription ends: ON_DESTROY of a lifecycle, or the view leaving its window. */
abstract class LifeScope {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Calls onEnd once when the scope ends (at once if it has ended already). */
    abstract void watch(Runnable onEnd);

    static LifeScope of(LifecycleOwner owner) {
        return new LifeScope() {
            @Override
            void watch(Runnable onEnd) {
                onMain(() -> {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        onEnd.run();
                        return;
                    }
                    lifecycle.addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);
                                onEnd.run();
                            }
                        }
                    });
                });
            }
        };
    }

    static LifeScope of(View view, boolean ignoreAttach) {
        return new LifeScope() {
            @Override
            void watch(Runnable onEnd) {
                onMain(() -> {
                    if (!ignoreAttach && !view.isAttachedToWindow()) {
                        onEnd.run();
                        return;
                    }
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            v.removeOnAttachStateChangeListener(this);
                            onEnd.run();
                        }
                    });
                });
            }
        };
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
