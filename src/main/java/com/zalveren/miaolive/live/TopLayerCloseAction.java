/*
 * Kotlin no-argument callback that closes the held overlay's top layers through closeTopLayer and
 * returns that Unit result.
 */
package com.zalveren.miaolive.live;

import kotlin.jvm.functions.Function0;

public final class TopLayerCloseAction implements Function0 {

    private final TopLayerFragmentImpl fragment;

    public TopLayerCloseAction(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.closeTopLayer();
    }
}
