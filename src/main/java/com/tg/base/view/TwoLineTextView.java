/*
 * A LinearLayout that inflates two text views from view_two_line and styles them, with tv_num as
 * the first line and tv as the second. Colors and sizes start from resource defaults and are
 * overridden by XML attributes. An optional margin separates the second view from the first: on
 * top when the layout is vertical, on the left otherwise. getTextNum reads the first line back as
 * an integer.
 */
package com.tg.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.R;

public class TwoLineTextView extends LinearLayout {
    private TextView tvNum;
    private TextView tv;
    private int firstTextColor, secondTextColor;
    private float firstTextSize, secondTextSize;
    private float margin;
    private String firstText, secondText;

    public TwoLineTextView(Context context) {
        this(context, null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The resource defaults are loaded before obtainStyledAttributes so that each getColor or
     * getDimension call falls back to them when its attribute is missing; the views are styled
     * only after the TypedArray is recycled.
     */
    public TwoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_two_line, this, true);
        firstTextColor = context.getResources().getColor(R.color.black_60);
        secondTextColor = context.getResources().getColor(R.color.black_40);
        firstTextSize = context.getResources().getDimension(R.dimen.sp13);
        secondTextSize = context.getResources().getDimension(R.dimen.sp12);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView);
        firstTextColor = typedArray.getColor(R.styleable.TwoLineTextView_firstTextColor, firstTextColor);
        secondTextColor = typedArray.getColor(R.styleable.TwoLineTextView_secondTextColor, secondTextColor);
        firstTextSize = typedArray.getDimension(R.styleable.TwoLineTextView_firstTextSize, firstTextSize);
        secondTextSize = typedArray.getDimension(R.styleable.TwoLineTextView_secondTextSize, secondTextSize);
        margin = typedArray.getDimension(R.styleable.TwoLineTextView_margin, 0);
        firstText = typedArray.getString(R.styleable.TwoLineTextView_firstText);
        secondText = typedArray.getString(R.styleable.TwoLineTextView_secondText);
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        tvNum = findViewById(R.id.tv_num);
        tv = findViewById(R.id.tv);
        tvNum.setTextColor(firstTextColor);
        // Sizes come from getDimension already in pixels, so COMPLEX_UNIT_PX keeps them from being
        // scaled a second time.
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);
        tv.setTextColor(secondTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
        // A margin of 0 or less leaves the inflated layout params as the layout file set them.
        if (margin > 0) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
            if (getOrientation() == LinearLayout.VERTICAL) {
                layoutParams.topMargin = (int) margin;
            } else {
                layoutParams.leftMargin = (int) margin;
            }
        }
        // Missing or empty text attributes keep whatever text the layout file gives the views.
        if (!TextUtils.isEmpty(firstText)) {
            tvNum.setText(firstText);
        }
        if (!TextUtils.isEmpty(secondText)) {
            tv.setText(secondText);
        }
    }

    /**
     * Returns 0 unless the first line is non-empty and holds only digits: "42" gives 42, while
     * "4.2" or "" give 0. The extra empty check is needed because isDigitsOnly is true for an
     * empty string, which would make parseInt throw.
     */
    public int getTextNum() {
        String text = tvNum.getText().toString();
        return TextUtils.isDigitsOnly(tvNum.getText()) && !"".equals(text)
                ? Integer.parseInt(text)
                : 0;
    }

    public TextView getTv() {
        return tv;
    }

    public TextView getTv_num() {
        return tvNum;
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setTextNum(String num) {
        tvNum.setText(num);
    }
}
