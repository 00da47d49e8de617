/*
 * Single-method callback with no arguments, invoked to trigger an action.
 */
package com.zalveren.miaolive.callback;

public interface ActionCallback {
    void onAction();
}
