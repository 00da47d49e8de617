/*
 * Adds no behaviour: each constructor passes its arguments straight to the base view, so either
 * class can be used in layouts and code.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The app-side name of {@link com.tg.base.view.GradeLevelView}; the same view.
 */
public class GradeLevelView extends com.tg.base.view.GradeLevelView {

    public GradeLevelView(Context context) {
        super(context);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
