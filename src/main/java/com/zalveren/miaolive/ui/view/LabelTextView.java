/*
 * A rounded, colored tag label with bold white text that can also act as a check box. The
 * name-and-color constructor makes a display-only label whose unchecked color equals its color, so
 * it always shows that color. The FeatureTag constructor makes a checkable label that a click
 * toggles between the tag color and gray. setBg redraws after every state change, and toggle
 * informs the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.zalveren.miaolive.model.phone.FeatureTag;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtils;

/**
 * 标签(印象)
 */

public class LabelTextView extends AppCompatTextView {

    public static final int TEXT_SIZE = 13;
    private GradientDrawable background;
    private int tagId;
    private boolean checked = true;
    private boolean checkEnable = false;
    private String color;
    /**
     * The background used unless checking is enabled and the label is checked.
     */
    private String uncheckedColor = "#CCCCCC";
    private OnCheckedChangeListener checkedChangeListener;
    private String name;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, String name, String color) {
        this(context, null);
        this.color = color;
        this.uncheckedColor = color;
        this.name = name;
        init();
    }

    /**
     * Always enables checking; the boolean argument becomes the initial checked state.
     */
    public LabelTextView(Context context, FeatureTag tag, boolean checkEnable) {
        this(context, null);
        this.checkEnable = true;
        this.checked = checkEnable;
        this.tagId = tag.getId();
        color = tag.getColor().trim();
        name = tag.getName();
        init();
    }

    private void init() {
        int padding = DensityUtil.dp2px(13);
        int vpadding = DensityUtil.dp2px(3);
        setText(name);
        setTextSize(TEXT_SIZE);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(padding, vpadding, padding, vpadding);
        getPaint().setFakeBoldText(true);
        setBg();
        // The click listener is attached only here. Enabling checking later with setCheckEnable
        // changes the colors but adds no click handling.
        if (checkEnable) {
            setOnClickListener(v -> LabelTextView.this.onViewClicked(v));
        }
    }

    private void onViewClicked(View v) {
        if (isCheckEnable()) {
            toggle();
        }
    }

    public void setBg() {
        // With an empty color nothing is drawn. The drawable is created once with 15 dp corners
        // and is only recolored afterwards.
        if (ListUtils.isNotEmpty(color)) {
            if (this.background == null) {
                this.background = new GradientDrawable();
                //设置弧度
                background.setCornerRadius(DensityUtil.dp2px(15));
            }
            try {

                // A label whose checking is disabled always takes uncheckedColor. A checkable one
                // shows its tag color when checked and the gray default when unchecked.
                String cl = (checkEnable && checked) ? color : uncheckedColor;
                // A color string that Color.parseColor rejects is caught, and the drawable keeps
                // its previous color.
                this.background.setColor(Color.parseColor(cl));

            } catch (Exception e) {
                e.printStackTrace();
            }
            setBackground(background);
        }
    }

    /**
     * The listener receives the new state after the background is updated. setChecked on its own
     * does not notify it.
     */
    public void toggle() {
        setChecked(!checked);
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        setBg();
    }

    public boolean isCheckEnable() {
        return checkEnable;
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        setBg();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedChangeListener = onCheckedChangeListener;
    }

    /**
     * Stays 0 unless set by the FeatureTag constructor or setTagId.
     */
    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LabelTextView view, boolean isChecked);
    }
}
