/*
 * Passes load errors to the static TaskActiveDialogFragment.onLoadError and returns its boolean;
 * the private constructor makes INSTANCE the single shared handler.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class TaskActiveErrorHandler
        implements OnError {

    public static final TaskActiveErrorHandler INSTANCE = new TaskActiveErrorHandler();

    private TaskActiveErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return TaskActiveDialogFragment.onLoadError(throwable);
    }
}
