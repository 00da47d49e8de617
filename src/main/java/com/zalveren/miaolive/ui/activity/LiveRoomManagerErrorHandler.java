/*
 * One shared stateless instance forwards every error to the static
 * LiveRoomManagerActivity.ignoreError and returns its boolean unchanged; the private constructor
 * keeps it the only instance.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class LiveRoomManagerErrorHandler implements OnError {

    public static final LiveRoomManagerErrorHandler instance = new LiveRoomManagerErrorHandler();

    private LiveRoomManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return LiveRoomManagerActivity.ignoreError(throwable);
    }
}
