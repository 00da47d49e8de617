package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for screens drawn under the status bar.
 */
public class ViewUtils2 {

    /**
     * Makes room for the status bar above view: its top padding grows by the status-bar height,
     * and so does a fixed height.
     */
    public static void addStatusBarHeight(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        int statusBarHeight = DensityUtil.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Top of view on the screen, in pixels; 0 for a null view. */
    public static int getScreenY(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
