/*
 * Stateless OnError callback: the two accept overloads forward to ErrorCallbacks with this handler
 * attached, and onError hands the throwable to JoinFansGroupDF.ignoreUserInfoError and returns its
 * result.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ErrorCallbacks;

public final class JoinFansGroupLateErrorHandler implements OnError {
    /**
     * Single shared instance; other code cannot construct more because the constructor is private.
     */
    public static final JoinFansGroupLateErrorHandler INSTANCE = new JoinFansGroupLateErrorHandler();

    private JoinFansGroupLateErrorHandler() {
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
        return JoinFansGroupDF.ignoreUserInfoError(th);
    }
}
