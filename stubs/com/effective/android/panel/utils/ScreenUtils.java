// Stand-in for the PanelSwitchHelper library (not served by Maven Central): measures with plain platform calls; only the members the program calls.
package com.effective.android.panel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The navigation bar shows unless the window hides it or the device has none. */
    public static boolean isNavigationBarVisible(Context context, Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        return (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && getNavigationBarHeight(context) > 0;
    }

    public static boolean isFullScreen(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /** The height above the content area: status bar plus any action bar. */
    public static int getToolbarHeight(Window window) {
        View content = window.findViewById(Window.ID_ANDROID_CONTENT);
        if (content == null) {
            return 0;
        }
        int[] location = new int[2];
        content.getLocationInWindow(location);
        return location[1];
    }

    /** The full display height, system bars included. */
    public static int getScreenHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The display height less the status bar and the navigation bar. */
    public static int getScreenWithoutSystemUiHeight(Window window) {
        Context context = window.getContext();
        return getScreenWithoutNavigationHeight(context) - getStatusBarHeight(context);
    }

    /** The display height less the navigation bar. */
    public static int getScreenWithoutNavigationHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
