package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class TaskActiveErrorHandler
        implements OnError {

    public static final TaskActiveErrorHandler INSTANCE = new TaskActiveErrorHandler();

    private TaskActiveErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        // Returns TaskActiveDialogFragment.access$12900's result unchanged; any exception it
        // throws propagates to the caller.
        return TaskActiveDialogFragment.onLoadError(throwable);
    }
}
