package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of a multi-person video room where lucky-bag barrages are shown (held by
 * BaseChatVideoDfFragment).
 */
public class BarrageLuckBagLayout extends FrameLayout {

    public BarrageLuckBagLayout(Context context) {
        super(context);
    }

    public BarrageLuckBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageLuckBagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
