package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up for dialogs (size, gravity, full-screen transparent) and the status bar
 * (transparent, dark icons).
 */
public class WindowUtils {

    public static void setGravity(Window window, int gravity) {
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public static void setSize(Window window, int width, int height) {
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    public static void setWindowSize(Window window, int width, int height) {
        setSize(window, width, height);
    }

    /** Full-screen window with a transparent background, drawn under a transparent status bar. */
    public static void setupDialogWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setTransparentStatusBar(window);
    }

    public static void setupWindow(Window window) {
        setupDialogWindow(window);
    }

    /** Lays the content out under a transparent status bar. */
    public static void setTransparentStatusBar(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status-bar icons, for light screens (API 23 and later). */
    public static void setStatusBarDarkMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
