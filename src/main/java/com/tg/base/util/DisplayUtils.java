/*
 * Converts dp to pixels with the application's screen density, rounding to nearest: 10dp at
 * density 2.75 gives 28px.
 */
package com.tg.base.util;

import com.tg.base.base.BaseApplication;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }
}
