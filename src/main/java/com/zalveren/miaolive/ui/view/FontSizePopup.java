package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalveren.miaolive.util.DensityUtil;

/**
 * Bottom popup of the live room menu's "font size" item: a {@link FontAdjustView} whose steps
 * report the chosen size (in sp) through {@link #onFontChange(int)}, which the room implements.
 */
public abstract class FontSizePopup extends PopupWindow implements FontAdjustView.FontSizeChangeListener {

    private final FontAdjustView adjustView;

    public FontSizePopup(Context context) {
        super(context);
        adjustView = new FontAdjustView(context);
        int padding = DensityUtil.dp2px(16);
        adjustView.setPadding(padding, padding, padding, padding);
        adjustView.setBackgroundColor(Color.WHITE);
        adjustView.setOnFontChangeListener(this);
        setContentView(adjustView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Moves the slider to the saved size. */
    public void setFontSize(int fontSize) {
        adjustView.setFontSize(fontSize);
    }

    /** Shows the popup at the bottom of the window that holds parent. */
    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
