package com.zalveren.miaolive.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard through the layout of a view's window: the keyboard counts as shown
 * when it covers more than a quarter of the root view. Changes go to the listener.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isVisible, int keyboardHeight);
    }

    private final View view;
    private KeyboardListener listener;
    private boolean visible;
    private int height;

    public KeyboardHelper(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View root = view.getRootView();
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = root.getHeight();
        int covered = Math.max(0, rootHeight - visibleFrame.bottom);
        boolean nowVisible = rootHeight > 0 && covered > rootHeight / 4;
        int nowHeight = nowVisible ? covered : 0;
        if (nowVisible != visible || nowHeight != height) {
            visible = nowVisible;
            height = nowHeight;
            if (listener != null) {
                listener.onKeyboardChanged(visible, height);
            }
        }
    }

    /** Stops watching. */
    public void release() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}
