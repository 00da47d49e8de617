/*
 * Reads the theme's selectableItemBackground once and sets a drawable from it as the foreground of
 * each non-null view.
 */
package syvavan.senseme.com.effects.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

/** Gives views the platform's touch ripple as their foreground. */
public class RippleUtils {

    public static void setForeground(Context context, View... views) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        try {
            for (View view : views) {
                if (view != null) {
                    view.setForeground(array.getDrawable(0));
                }
            }
        } finally {
            // Runs in finally, so the array is recycled even if a view throws.
            array.recycle();
        }
    }
}
