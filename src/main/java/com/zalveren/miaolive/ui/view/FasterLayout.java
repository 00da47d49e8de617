package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row of quick chat phrases over the chat input: a {@link FlowLayout} the input panel fills
 * with one text view per phrase.
 */
public class FasterLayout extends FlowLayout {

    public FasterLayout(Context context) {
        super(context);
    }

    public FasterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FasterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
