/*
 * RxJava predicate that rejects null collections as well as empty ones, so filter drops both.
 */
package com.tg.base.net.callback;

import java.util.Collection;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Lets only non-empty lists through.
 */
public class NonEmptyFilter implements Predicate<Collection<?>> {

    @Override
    public boolean test(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
