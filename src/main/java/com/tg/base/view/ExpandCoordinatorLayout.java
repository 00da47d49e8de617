package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root of the home page: a CoordinatorLayout whose app bar scrolls away with the pager's lists.
 */
public class ExpandCoordinatorLayout extends CoordinatorLayout {

    public ExpandCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public ExpandCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
