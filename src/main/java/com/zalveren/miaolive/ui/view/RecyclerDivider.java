package com.zalveren.miaolive.ui.view;

import android.content.Context;

/**
 * {@link DividerItemDecoration} under the name some lists use.
 */
public class RecyclerDivider extends DividerItemDecoration {

    public RecyclerDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
