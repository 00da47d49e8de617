/*
 * Draws the given pictures as a horizontal row of 24dp round heads. Each head after the first is
 * pulled 6dp left, so it covers the edge of the head before it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tg.base.model.Pic;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * A row of small round heads of the anchors that are online, each slightly over the one before
 * (FamilyAnchorNodeProvider passes at most five).
 */
public class OnlineAnchorLayout extends LinearLayout {

    public OnlineAnchorLayout(Context context) {
        this(context, null);
    }

    public OnlineAnchorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<Pic> pics) {
        // Old heads are cleared first, so a repeat call replaces the row instead of adding to it.
        // A null list leaves the row empty.
        removeAllViews();
        if (pics == null) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), 24);
        int overlap = DensityUtil.dip2px(getContext(), 6);
        for (int i = 0; i < pics.size(); i++) {
            CircleImageView head = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // Only heads after the first get the negative margin. With 24dp heads and a 6dp
                // overlap, each head starts 18dp after the one before it.
                params.leftMargin = -overlap;
            }
            addView(head, params);
            head.setImage(pics.get(i).getPic());
        }
    }
}
