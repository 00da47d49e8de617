package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.miaolive.util.DensityUtil;

/**
 * Fan-group badge: the group name on a rounded tag whose colour follows the group's flag type.
 */
public class FansGroupFlagView extends AppCompatTextView {
    /** Tag colours by flag type; types past the end use the last colour. */
    private static final int[] COLORS = {0xFF9E9E9E, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFF9800, 0xFFF44336};

    public FansGroupFlagView(Context context) {
        this(context, null);
    }

    public FansGroupFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setSingleLine(true);
        int h = DensityUtil.dp2px(6f);
        int v = DensityUtil.dp2px(1f);
        setPadding(h, v, h, v);
    }

    public void setFansGroupFlag(int flagType, String groupName) {
        int color = COLORS[Math.max(0, Math.min(flagType, COLORS.length - 1))];
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtil.dp2px(8f));
        setBackground(background);
        setText(groupName);
    }
}
