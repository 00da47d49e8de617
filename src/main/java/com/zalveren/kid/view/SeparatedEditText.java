/*
 * A numeric password field capped at LENGTH characters that tells a listener, on every text
 * change, whether exactly LENGTH characters are present. The constructor fixes the input type,
 * length filter and layout, and installs a watcher whose afterTextChanged calls onComplete or
 * onIncomplete. The listener's default methods forward those calls to onInputComplete or
 * onInputIncomplete, so an implementer overrides one pair or the other.
 */
package com.zalveren.kid.view;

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
 * Entry of the four-digit kid-mode password, hidden as typed. Its listener hears when the
 * entry becomes complete (four digits) or falls short again.
 */
public class SeparatedEditText extends AppCompatEditText {

    public static final int LENGTH = 4;

    private TextChangeListener textChangeListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter keeps the text at four characters or fewer, so the watcher only ever sees
        // lengths 0 to 4.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while no listener is set go unreported, and a listener set later is
                // not told about the current text.
                if (textChangeListener == null) {
                    return;
                }
                // This runs on every change: deleting one digit from a full entry reports
                // onIncomplete with 3 characters, and clearText on a filled entry reports it with
                // empty text.
                if (s.length() == LENGTH) {
                    textChangeListener.onComplete(s);
                } else {
                    textChangeListener.onIncomplete(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void clearText() {
        setText("");
    }

    /**
     * The callbacks go by two names in the screens (onComplete / onInputComplete, onIncomplete /
     * onInputIncomplete); they are one pair, the first names handing over to the second.
     */
    public interface TextChangeListener {

        default void onComplete(CharSequence text) {
            onInputComplete(text);
        }

        default void onIncomplete(CharSequence text) {
            onInputIncomplete(text);
        }

        default void onInputComplete(CharSequence text) {
        }

        default void onInputIncomplete(CharSequence text) {
        }
    }
}
