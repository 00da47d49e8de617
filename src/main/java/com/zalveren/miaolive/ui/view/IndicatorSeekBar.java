/*
 * Stacks a label above a SeekBar with a range of 0 to 100. Listeners go straight to the inner
 * SeekBar. The label changes only when updateTextview is called, which sets its text and slides it
 * sideways to sit centred over the thumb.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Strength slider of the beauty panel: a SeekBar (0-100) with the current value shown above its
 * thumb. The owner sets the listener and calls updateTextview with the value to show.
 */
public class IndicatorSeekBar extends LinearLayout {

    private final TextView indicator;
    private final SeekBar seekBar;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Shows the value and moves the label over the thumb.
     */
    public void updateTextview(int value) {
        indicator.setText(String.valueOf(value));
        // The track is the bar width minus its side padding; before layout the width is 0, and the
        // guard then leaves the label where it is.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        if (track > 0 && seekBar.getMax() > 0) {
            // Position comes from the bar's progress, not from the value argument: with left
            // padding 16, track 200 and progress 50 of 100, thumbX is 16 + 100 = 116.
            float thumbX = seekBar.getPaddingLeft() + track * (float) seekBar.getProgress() / seekBar.getMax();
            // Subtracting half the label width centres it, so a 30 px label moves to 101.
            indicator.setTranslationX(thumbX - indicator.getWidth() / 2f);
        }
    }
}
