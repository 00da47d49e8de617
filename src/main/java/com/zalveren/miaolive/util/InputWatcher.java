package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the action view only while the first field, and the second when there is one, hold
 * text. After each change onInputChanged runs, for subclasses that keep a copy of the input.
 */
public class InputWatcher implements TextWatcher {

    private final EditText first;
    private final EditText second;
    private final View actionView;

    public InputWatcher(EditText first, EditText second, View actionView) {
        this.first = first;
        this.second = second;
        this.actionView = actionView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (actionView != null) {
            actionView.setEnabled(isFilled());
        }
        onInputChanged();
    }

    /** True when every given field holds text. */
    public boolean isFilled() {
        boolean filled = first != null && !TextUtils.isEmpty(first.getText());
        if (second != null) {
            filled = filled && !TextUtils.isEmpty(second.getText());
        }
        return filled;
    }

    public void onInputChanged() {
    }
}
