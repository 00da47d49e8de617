package com.app.ui.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control shared by MobileActivity and BaseFragment. Each call works on the window
 * of the given view, so it does nothing useful for a view that is not attached.
 */
public interface SoftKeyboardHost {

    default void hideKeyboard(View view) {
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view takes focus first, because the input method only opens for the focused view.
     */
    default void showKeyboard(View view) {
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    default void toggleSoftInput(View view) {
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    static InputMethodManager inputMethodManager(View view) {
        if (view == null) {
            return null;
        }
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
