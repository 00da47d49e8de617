/*
 * Stacks a SeekBar under a small white TextView and keeps the text showing the slider's value
 * times 100, moved sideways so it sits over the thumb. Callers work in floats through setValue and
 * getValue, which map to integer progress according to the current Type, and setShowType changes
 * the integer range while keeping the value. Every progress change, whether from the user or from
 * setValue, refreshes the text and is passed on to the Listener. Placing the text needs the
 * SeekBar's measured width, so onLayout places it again.
 */
package syvavan.senseme.com.effects.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Strength slider of the beauty / makeup panels with the current value (in percent) drawn over
 * the thumb. The value is 0..1 (START_LEFT) or -1..1 with zero in the middle (START_CENTER).
 */
public class TextThumbSeekBar extends FrameLayout {

    public enum Type {
        /** 0..1, starting at the left end. */
        START_LEFT,
        /** -1..1, zero in the middle. */
        START_CENTER
    }

    public interface Listener {
        void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Integer steps per unit of value; START_CENTER doubles the maximum to 200 so that -1..1 keeps
     * the same resolution.
     */
    private static final int STEPS = 100;

    private final SeekBar seekBar;
    private final TextView thumbText;
    /**
     * Starts as START_LEFT, which matches the maximum of STEPS that the constructor sets.
     */
    private Type showType = Type.START_LEFT;
    private Listener listener;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextThumbSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbText = new TextView(context);
        thumbText.setTextColor(Color.WHITE);
        thumbText.setTextSize(10);
        addView(thumbText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(seekBar, params);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Also runs for the setProgress calls made by setValue, in which case fromUser is
                // false.
                updateThumbText();
                if (listener != null) {
                    listener.onProgressChanged(bar, getValue(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
        updateThumbText();
    }

    /** Switches between the 0..1 and the -1..1 range, keeping the current value. */
    public void setShowType(Type type) {
        // Read before the type changes, since getValue depends on it: 0.5 at START_LEFT is
        // progress 50, and after a switch to START_CENTER setValue puts it at 150.
        float value = getValue();
        showType = type == null ? Type.START_LEFT : type;
        seekBar.setMax(showType == Type.START_CENTER ? 2 * STEPS : STEPS);
        setValue(value);
    }

    public Type getShowType() {
        return showType;
    }

    /** Sets the value without reporting it as a user change. */
    public void setValue(float value) {
        // At START_CENTER, -0.3 gives -30 + 100 = 70. The clamp sends out-of-range values to the
        // ends, so 1.5 at START_LEFT becomes 100 and any negative value becomes 0.
        int progress = Math.round(value * STEPS);
        if (showType == Type.START_CENTER) {
            progress += STEPS;
        }
        seekBar.setProgress(Math.max(0, Math.min(seekBar.getMax(), progress)));
        updateThumbText();
    }

    public float getValue() {
        int progress = seekBar.getProgress();
        if (showType == Type.START_CENTER) {
            progress -= STEPS;
        }
        // Progress 70 at START_CENTER reads back as (70 - 100) / 100 = -0.3.
        return progress / (float) STEPS;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    private void updateThumbText() {
        // Shows the value as a whole percentage, for example -0.3 as -30.
        thumbText.setText(String.valueOf(Math.round(getValue() * STEPS)));
        placeThumbText();
    }

    /** Moves the text over the thumb; setting the text asks for a layout, so onLayout only moves it. */
    private void placeThumbText() {
        int available = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        if (available > 0 && seekBar.getMax() > 0) {
            // With a width of 300, padding of 20 on each side and progress 150 of 200, x = 20 +
            // 260 * 0.75 = 215, and the text is shifted left by half its own width to centre it
            // there. Before the first layout the width is 0, so nothing moves.
            float x = seekBar.getPaddingLeft() + available * seekBar.getProgress() / (float) seekBar.getMax();
            thumbText.setTranslationX(x - thumbText.getWidth() / 2f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeThumbText();
    }
}
