package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Formats the input as 3-4-4 digit groups and enables the button only while the number is
 * non-empty.
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    private String phoneText;

    private EditText editText;
    private Button button;
    private static boolean enabledOnInput = true;

    public PhoneNumberTextWatcher(@NonNull EditText editText, @NonNull Button button) {
        this.editText = editText;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text as it stands in the field; the formatted result is compared with it, so the
        // setText below ends the recursion once the field holds the formatted text.
        CharSequence shown = s;
        // When the whole text is new, as with a paste, its spaces are removed and it is cut to its
        // first 11 characters.
        if (count > 11 && s.length() == count) {
            String digits = s.toString().replace(" ", "");
            s = digits.substring(0, Math.min(11, digits.length()));
        }
        if (s == null || s.length() == 0) {
            phoneText = null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Spaces are kept only at positions 3 and 8. All other spaces are dropped.
                if (i != 3
                        && i != 8
                        && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    // Example: "13812345678" becomes "138 1234 5678". A space is inserted before
                    // the last character whenever the builder reaches length 4 or 9.
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length()-1, ' ');
                    }
                }
            }
            // setText calls this watcher again. The text is only rewritten when it differs, which
            // ends that recursion once the text is formatted.
            if (!sb.toString().equals(shown.toString())) {
                editText.setText(sb.toString());
                int newLen = sb.length();

                // The cursor always moves to the end, even after an edit in the middle.
                editText.setSelection(newLen);
            }
            phoneText = editText.getText().toString().replace(" ", "");
        }
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateButtonState() {
        if (TextUtils.isEmpty(phoneText)) {
            button.setEnabled(false);
        } else {
            if(enabledOnInput){
                button.setEnabled(true);
            }
            notifyInputChanged();
        }
    }

    // Called whenever a non-empty phone number has been entered; screens override it to read the
    // number.
    public void notifyInputChanged() {
    }

}
