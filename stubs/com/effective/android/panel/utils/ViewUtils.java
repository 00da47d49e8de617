// Stand-in for the PanelSwitchHelper library (not served by Maven Central): measures with plain platform calls; only the members the program calls.
package com.effective.android.panel.utils;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The height of a display cutout at the top of the view's window, or 0. */
    public static int getCutShortHeight(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
