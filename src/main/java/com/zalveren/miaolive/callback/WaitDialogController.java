/*
 * Shows and dismisses a wait dialog, so callers can bracket a pending operation.
 */
package com.zalveren.miaolive.callback;

public interface WaitDialogController {
    void showWaitDialog();

    void dismissWaitDialog();
}
