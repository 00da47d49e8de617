/*
 * Kotlin no-argument callback that, when invoked, makes the held LiveDialogFragment refresh its
 * gift icon and then returns null.
 */
package com.zalveren.miaolive.live;

import kotlin.jvm.functions.Function0;

public final class LiveDialogCloseAction implements Function0 {

    private final LiveDialogFragment fragment;

    public LiveDialogCloseAction(LiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.refreshGiftIcon();
        return null;
    }
}
