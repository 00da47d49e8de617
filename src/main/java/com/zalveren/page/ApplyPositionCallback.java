package com.zalveren.page;

/**
 * Answer to the dialog asking to turn on location: confirm opens the permission request,
 * cancel declines.
 */
public interface ApplyPositionCallback {
    void onConfirm();

    void onCancel();
}
