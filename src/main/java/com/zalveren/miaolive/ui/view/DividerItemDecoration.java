package com.zalveren.miaolive.ui.view;

import android.content.Context;

/**
 * The list divider of the theme between rows (androidx DividerItemDecoration under the app's
 * name); orientation is {@link #VERTICAL} (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
