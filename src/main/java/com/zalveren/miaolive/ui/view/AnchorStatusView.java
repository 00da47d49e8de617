package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Badge showing that a user is live now. It shows for the in-room states 7 and 8 (the states in
 * which tapping the user opens the room) and hides for every other state.
 */
public class AnchorStatusView extends AppCompatTextView {

    private int status;

    public AnchorStatusView(Context context) {
        this(context, null);
    }

    public AnchorStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF4081);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setText("直播中");
        setStatus(0);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setVisibility(status == 7 || status == 8 ? VISIBLE : GONE);
    }
}
