/*
 * Network error callback that hands each Throwable to the fragment's onGuardLoadError and returns
 * its boolean; exceptions from that call propagate through onError.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import com.tg.base.net.callback.OnError;

public final class BaseMainRoomErrorHandler implements OnError {

    public final BaseMainRoomFragment fragment;

    public BaseMainRoomErrorHandler(BaseMainRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return fragment.onGuardLoadError(throwable);
    }
}
