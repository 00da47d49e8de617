/*
 * Holds applyControl, which takes a ControlListener and returns without calling any of its
 * methods.
 */
package com.zalveren.miaolive.callback;

public final class ControlUtils {

    public static void applyControl(ControlListener listener) {
    }
}
