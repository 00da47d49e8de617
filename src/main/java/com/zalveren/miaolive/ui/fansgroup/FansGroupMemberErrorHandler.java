/*
 * Stateless OnError callback whose accept overloads hand values and throwables to ErrorCallbacks
 * with this handler as the first argument, while onError returns false whatever throwable arrives.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ErrorCallbacks;

public final class FansGroupMemberErrorHandler implements OnError {
    /**
     * Only shared instance; the private constructor keeps other code from making new ones.
     */
    public static final FansGroupMemberErrorHandler INSTANCE = new FansGroupMemberErrorHandler();

    private FansGroupMemberErrorHandler() {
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
