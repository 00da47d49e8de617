/*
 * Routes each error to handleLoadError on the SettingManagerActivity supplied at construction and
 * returns that boolean unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class SettingManagerErrorHandler implements OnError {

    public final SettingManagerActivity activity;

    public SettingManagerErrorHandler(SettingManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return activity.handleLoadError(throwable);
    }
}
