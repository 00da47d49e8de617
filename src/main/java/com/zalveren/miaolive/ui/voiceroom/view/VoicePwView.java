/*
 * A numeric password field capped at PASSWORD_LENGTH characters. The constructor sets its input
 * type, length filter and centred single-line look, and adds a TextWatcher. After each edit the
 * watcher passes the new length to the EditStatusListener, if one is set, and getInputPw reads the
 * current text.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for the 4-digit password of a locked voice room. Every change reports the typed
 * length to the EditStatusListener (VoicePwdFragment enables its button at 4).
 */
public class VoicePwView extends AppCompatEditText {

    /**
     * Used by the LengthFilter below: typing or pasting beyond 4 characters is cut to the first 4.
     */
    public static final int PASSWORD_LENGTH = 4;

    public interface EditStatusListener {
        void onInputLengthChanged(int position);
    }

    private EditStatusListener editStatusListener;

    public VoicePwView(Context context) {
        this(context, null);
    }

    public VoicePwView(Context context, @Nullable AttributeSet attrs) {
        // Passing editTextStyle rather than 0 keeps the platform EditText look and behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VoicePwView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces the whole filter array, so a maxLength given in XML is overridden by
        // this 4-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editStatusListener != null) {
                    // Reports the full length, not a position: typing the fourth digit reports 4,
                    // deleting one then reports 3, and clearing reports 0. Edits made before a
                    // listener is set are not reported.
                    editStatusListener.onInputLengthChanged(s.length());
                }
            }
        });
    }

    public void setEditStatusListener(EditStatusListener editStatusListener) {
        this.editStatusListener = editStatusListener;
    }

    /** The password typed so far. */
    public String getInputPw() {
        Editable text = getText();
        // getText can return null, so an empty string is returned instead.
        return text == null ? "" : text.toString();
    }
}
