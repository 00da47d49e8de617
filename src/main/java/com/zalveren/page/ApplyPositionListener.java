package com.zalveren.page;

/**
 * {@link ApplyPositionCallback} under the names some screens use: agree is confirm, refuse is
 * cancel.
 */
public interface ApplyPositionListener extends ApplyPositionCallback {
    void onAgree();

    void onRefuse();

    @Override
    default void onConfirm() {
        onAgree();
    }

    @Override
    default void onCancel() {
        onRefuse();
    }
}
