/*
 * Stateless OnError callback: each accept overload forwards its argument, together with this
 * handler, to the matching ErrorCallbacks helper, and onError answers false for any throwable it
 * is given.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ErrorCallbacks;

public final class FansGroupJoinedLateErrorHandler implements OnError {
    /**
     * One shared instance; with the constructor private, callers use INSTANCE.
     */
    public static final FansGroupJoinedLateErrorHandler INSTANCE = new FansGroupJoinedLateErrorHandler();

    private FansGroupJoinedLateErrorHandler() {
    }

    @Override
    public void accept(Object t) throws Throwable {
        ErrorCallbacks.acceptValue(this, t);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        ErrorCallbacks.acceptError(this, th);
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return false; // the fragment ignores these request errors
    }
}
