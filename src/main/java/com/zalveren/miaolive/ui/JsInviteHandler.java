/*
 * A Kotlin one-argument function that casts its argument to String, passes it to
 * JsInjection.handleInviteLink, and returns null.
 */
package com.zalveren.miaolive.ui;

import kotlin.jvm.functions.Function1;

public final class JsInviteHandler implements Function1 {
    public final JsInjection injection;

    public JsInviteHandler(JsInjection injection) {
        this.injection = injection;
    }

    @Override
    public final Object invoke(Object link) {
        injection.handleInviteLink((String) link);
        return null;
    }
}
