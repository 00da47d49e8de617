/*
 * Static helpers that show or hide the soft keyboard through `InputMethodManager`, either at once
 * or after a delay posted on the field's own message queue. One more helper stops an `EditText`
 * from offering text selection. The one-argument `hideSoftInput` and the two-argument
 * `showSoftInput` only forward to `hideKeyboard` and `showSoftInputDelayed`.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 隐藏当前获得焦点的界面上的键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Any exception is caught and printed; if no view has focus, nothing is hidden.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏输入框
     *
     * @param editText
     */
    public static void hideSoftInput(EditText editText) {
        // A null field is ignored here and in the other `EditText` helpers, except
        // `disableSelectionMenu`.
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**
     * 延迟隐藏输入框
     *
     * @param editText
     * @param delay
     */
    public static void hideSoftInputDelayed(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        // `postDelayed` runs the hide on the field's UI thread after `delay` milliseconds.
        editText.postDelayed(() -> hideSoftInput(editText), delay);
    }

    /**
     * 设置TV不可选择其内容
     */
    public static void disableSelectionMenu(EditText editText) {
        // Returning false from `onCreateActionMode` stops the selection action mode from starting,
        // so no copy or paste menu appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // `setImeOptions` replaces all earlier IME options on the field with this single flag,
        // which turns off the full-screen extract editor.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setLongClickable(false);
    }

    /**
     * 显示输入框
     *
     * @param editText
     */
    public static void showSoftInput2(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // `SHOW_IMPLICIT` makes this an implicit request, not a forced show.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 延迟显示输入框
     *
     * @param editText
     * @param delay
     */
    public static void showSoftInputDelayed(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> showSoftInput2(editText), delay);
    }

    public static void showSoftInput(EditText editText, int delay) {
        showSoftInputDelayed(editText, delay);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
