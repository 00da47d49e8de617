package com.zalveren.miaolive.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a counter view in step with the text being typed (headline content of
 * TopLinePublishDialog): after every change the counter shows the number of characters.
 */
public class PublishTextWatcher implements TextWatcher {

    private final TextView countView;

    public PublishTextWatcher(TextView countView) {
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        countView.setText(String.valueOf(s.length()));
    }
}
