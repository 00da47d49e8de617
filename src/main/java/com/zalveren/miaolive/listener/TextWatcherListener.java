/*
 * Lets an implementer supply only afterTextChanged, because the other two text watcher callbacks
 * default to doing nothing.
 */
package com.zalveren.miaolive.listener;

import android.text.TextWatcher;

public interface TextWatcherListener extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
