/*
 * Single no-argument callback invoked on confirmation.
 */
package com.zalveren.miaolive.callback;

public interface ConfirmCallback {
    void onConfirm();
}
