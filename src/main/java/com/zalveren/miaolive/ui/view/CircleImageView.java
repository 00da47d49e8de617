/*
 * Subclasses com.tg.base.view.CircleImageView only to give it a name in this package; each of the
 * three constructors passes its arguments straight to the matching superclass constructor and adds
 * nothing.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The app-side name of {@link com.tg.base.view.CircleImageView}; the same view.
 */
public class CircleImageView extends com.tg.base.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
