/*
 * Builds a horizontal row of a small label, a stretching SeekBar whose progress is an index into
 * SIZES, and a large label. A user drag turns the index into a size and hands it to the listener.
 * setFontSize snaps a size to the nearest index and sets the progress; the listener skips that
 * change because it does not come from the user.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Chat font size picker: "A" at both ends of a slider with five steps, 12sp to 20sp. Moving the
 * slider reports the chosen size in sp; setFontSize moves it without reporting.
 */
public class FontAdjustView extends LinearLayout {

    public static final int[] SIZES = {12, 14, 16, 18, 20};

    private final SeekBar seekBar;
    private FontSizeChangeListener listener;

    public FontAdjustView(Context context) {
        this(context, null);
    }

    public FontAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView small = new TextView(context);
        small.setText("A");
        small.setTextSize(SIZES[0]);
        addView(small);
        seekBar = new SeekBar(context);
        // Progress runs from 0 to 4, one step per entry of SIZES, so the progress can index SIZES
        // directly.
        seekBar.setMax(SIZES.length - 1);
        // Starts on index 1, which is 14sp, until setFontSize moves it.
        seekBar.setProgress(1);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView large = new TextView(context);
        large.setText("A");
        large.setTextSize(SIZES[SIZES.length - 1]);
        addView(large);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is false for setProgress calls, so setFontSize never reports back
                // through the listener.
                if (fromUser && listener != null) {
                    listener.onFontChange(SIZES[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Moves the slider to the step nearest the given size in sp.
     */
    public void setFontSize(int fontSize) {
        int nearest = 0;
        for (int i = 1; i < SIZES.length; i++) {
            // The strict less-than keeps the lower step on a tie: 15 is 1 from both 14 and 16 and
            // stays at index 1. A size of 30 picks index 4, and 0 picks index 0.
            if (Math.abs(SIZES[i] - fontSize) < Math.abs(SIZES[nearest] - fontSize)) {
                nearest = i;
            }
        }
        seekBar.setProgress(nearest);
    }

    public void setOnFontChangeListener(FontSizeChangeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeChangeListener {
        void onFontChange(int fontSize);
    }
}
