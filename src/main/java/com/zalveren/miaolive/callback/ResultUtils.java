/*
 * applyAccountFreeze takes a LoginListener and a time, but returns without calling the listener.
 */
package com.zalveren.miaolive.callback;

public final class ResultUtils {

    public static void applyAccountFreeze(LoginListener loginListener, int time) {
    }
}
