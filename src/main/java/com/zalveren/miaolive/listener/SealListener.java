package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.ActionCallback;

/**
 * The seal (block) state of a user changed. It is the ActionCallback that SealDialogFragment
 * takes, under the name the profile card uses.
 */
public interface SealListener extends ActionCallback {
    void onSealChanged();

    @Override
    default void onAction() {
        onSealChanged();
    }
}
