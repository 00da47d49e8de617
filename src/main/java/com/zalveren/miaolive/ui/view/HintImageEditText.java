/*
 * Edit text that, while empty and unfocused, paints its own centred hint: an icon followed by a
 * hint string, sized and coloured from styled attributes. The constructor reads the attributes and
 * builds the paint, the icon is loaded when the view attaches, and it is released when the view
 * detaches. Focus toggles between this painted hint and the platform hint. Gaining focus hides the
 * painted hint, sets a comment prompt and raises the keyboard; losing focus clears the platform
 * hint and restores the painted one. A one-shot fast-comment flag lets the next focus gain skip
 * the prompt and the keyboard.
 */
package com.zalveren.miaolive.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.KeyboardUtil;

/**
 * 带提示图标的编辑框
 */
public class HintImageEditText extends AppCompatEditText {

    /**
     * Icon drawn before the hint text; it is null until the view attaches and stays null if
     * loading fails, in which case only the text is drawn.
     */
    Drawable mDrawable;

    float searchSize = 0;
    float textSize = 0;

    int textColor = Color.BLACK;

    private String hintText;
    Paint paint;
    private boolean showHint = true;
    private boolean fastComment;

    public HintImageEditText(Context context, AttributeSet set) {
        super(context, set);
        readAttributes(context, set);

        initPaint();
    }

    private void readAttributes(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.Searchedit);
        float density = context.getResources().getDisplayMetrics().density;
        // Attributes are read by index: 0 hint text, 1 colour, 2 text size, 3 icon size. The
        // default icon size is 18 dp plus 0.5, so a density of 2 gives 36.5 px.
        searchSize = a.getDimension(3, 18 * density + 0.5f);
        textColor = a.getColor(1, 0xFF848484);
        textSize = a.getDimension(2, 14 * density + 0.5f);
        hintText = (String) a.getText(0);
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showHint = false;
            // The flag is consumed by a single focus gain, so only that gain skips the prompt and
            // keyboard.
            if (fastComment) {
                fastComment = false;
            } else {
                setHint(R.string.input_comment);
                requestFocus();
                setFocusable(true);
                invalidate();
                KeyboardUtil.showSoftInput(this);
            }
        } else {
            showHint = true;
            setHint("");
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showHint) {
            drawHint(canvas);
        }

    }

    public void setFastComment(boolean fastComment) {
        this.fastComment = fastComment;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void drawHint(Canvas canvas) {
        if (0 == getText().toString().length()) {
            float searchWidth = paint.measureText(hintText);
            float searchHeight = getFontLeading(paint);
            // Centres the icon, an 8 px gap and the text as one block: a 300 px wide view with a
            // 36 px icon and 100 px of text gives left = (300 - 36 - 100 - 8) / 2 = 78.
            float left = (getWidth() - searchSize - searchWidth - 8) / 2;
            float top = (getHeight() - searchSize) / 2;
            canvas.save();
            canvas.translate(getScrollX() + left, getScrollY() + top);

            if (null != mDrawable) {
                mDrawable.draw(canvas);
            }

            float x = getScrollX() + searchSize + 8;
            float lineY = getHeight();
            float lineX = (lineY - searchHeight) / 2;
            // Baseline that centres the text box vertically in the view; top is subtracted because
            // the canvas is already translated down by it.
            float y = getScrollY() + (lineY - lineX) - paint.getFontMetrics().bottom - top;
            canvas.drawText(hintText, x, y, paint);

            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == mDrawable) {
            try {
                mDrawable = getContext().getResources().getDrawable(R.drawable.home_addcomment);
                // Bounds make the icon a square of the configured icon size at the translated
                // origin.
                mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSize);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != mDrawable) {
            // Clearing the callback and the reference lets the drawable go; a later attach loads
            // it again.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    public float getFontLeading(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Full line height, from the top to the bottom of the font metrics.
        return fm.bottom - fm.top;
    }
}
