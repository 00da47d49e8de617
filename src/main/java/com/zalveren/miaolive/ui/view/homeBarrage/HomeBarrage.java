package com.zalveren.miaolive.ui.view.homeBarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One item of the home-screen barrage (layout_home_barrage): the sender's avatar (img_pic) and the
 * text (tv_content). BarrageRelayout fills it, measures it and slides it across its lane.
 */
public class HomeBarrage extends LinearLayout {

    public HomeBarrage(Context context) {
        this(context, null);
    }

    public HomeBarrage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBarrage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
