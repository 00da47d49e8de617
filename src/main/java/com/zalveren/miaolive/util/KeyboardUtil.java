/*
 * Hides and shows the soft keyboard: most calls pass on to KeyboardUtils, while the two View
 * overloads call InputMethodManager directly and do nothing for a null view or when the service is
 * missing.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Names under which callers reach the soft-keyboard helpers of KeyboardUtils.
 */
public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Hiding is keyed on the window token of the view, not on the view itself; flag 0 asks for
        // no special hide conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText, int delay) {
        KeyboardUtils.hideSoftInputDelayed(editText, delay);
    }

    public static void hide(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }

    public static void hideSoftInput(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }

    public static void show(EditText editText, int delay) {
        KeyboardUtils.showSoftInputDelayed(editText, delay);
    }

    /**
     * Shows at once through showSoftInput2, while the delayed overload below goes through
     * showSoftInputDelayed instead.
     */
    public static void showKeyboard(EditText editText) {
        KeyboardUtils.showSoftInput2(editText);
    }

    public static void showKeyboard(EditText editText, int delay) {
        KeyboardUtils.showSoftInputDelayed(editText, delay);
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the system
        // may decline it.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
