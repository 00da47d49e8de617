/*
 * Arranges children left to right in rows, wrapping to a new row when the next visible child plus
 * its margins would overflow the width inside the padding. onMeasure applies this row-breaking
 * rule to find the widest row and the sum of the row heights. onLayout applies the same rule
 * against the actual width, records each row and its height, then places the children row by row
 * from the top-left padding corner. The layout-params overrides give every child
 * MarginLayoutParams, which both passes cast to.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rows built by onLayout, parallel to lineHeights: entry i holds the children of row i, and
     * lineHeights entry i is that row's tallest child plus vertical margins. Both lists are
     * cleared at the start of every layout pass.
     */
    private List<ArrayList<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    /**
     * The row being filled during onLayout. When a break occurs it is added to lineViews and
     * replaced with a new list, so a finished row is never reused.
     */
    private ArrayList<View> currentLine = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The modes only decide, at the end, whether to take the spec size as it is (EXACTLY) or
        // the wrapped content size plus padding.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measuredSize = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0, maxWidth = 0;
        int height = 0, maxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            FlowLayout.MarginLayoutParams params = (FlowLayout.MarginLayoutParams) childView.getLayoutParams();
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            boolean gone = childView.getVisibility() == GONE;
            int childWidth = gone ? 0 : childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = gone ? 0 : childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Example: inner width 300, child widths 120, 120 and 100, heights 40, 50 and 30. The
            // third child gives 340 > 300, so row one closes at width 240 and height 50, and row
            // two starts at 100 by 30. The result is 240 by 80, plus padding. A child wider than
            // the whole row still breaks first, which closes a row of zero height.
            if (!gone && width + childWidth > measuredSize - getPaddingLeft() - getPaddingRight()) {
                maxWidth = Math.max(maxWidth, width);
                maxHeight += height;
                width = childWidth;
                height = childHeight;
            } else {
                width += childWidth;
                height = Math.max(height, childHeight);
            }
            // The last row never reaches the break branch, so it is closed here. With no children
            // the loop does not run and the content size stays 0.
            if (i == childCount - 1) {
                maxWidth = Math.max(maxWidth, width);
                maxHeight += height;
            }
        }
        setMeasuredDimension(measuredWidth == MeasureSpec.EXACTLY ? measuredSize : maxWidth + getPaddingLeft() + getPaddingRight(),
                measuredHeight == MeasureSpec.EXACTLY ? measuredHSize : maxHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every pass because the children may have changed since the last
        // layout.
        lineViews.clear();
        currentLine.clear();
        lineHeights.clear();
        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            FlowLayout.MarginLayoutParams layoutParams = (FlowLayout.MarginLayoutParams) child.getLayoutParams();
            boolean gone = child.getVisibility() == GONE;
            int measuredWidth = gone ? 0 : child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int measuredHeight = child.getMeasuredHeight() + layoutParams.topMargin;
            // GONE children still join the current row but count as zero width and height, so they
            // never cause a break.
            int measuredHeight2 = gone ? 0 : measuredHeight + layoutParams.bottomMargin;
            // Uses the same break rule as onMeasure, but checks it against getWidth(), the size
            // actually assigned.
            if (!gone && width + measuredWidth > getWidth() - getPaddingLeft() - getPaddingRight()) {
                lineViews.add(currentLine);
                lineHeights.add(height);
                currentLine = new ArrayList<>();
                height = measuredHeight2;
                width = 0;
                width += measuredWidth;
            } else {
                width += measuredWidth;
            }
            currentLine.add(child);
            height = Math.max(height, measuredHeight2);
        }
        // The final row is added after the loop. With no children this adds one empty row of
        // height 0.
        lineViews.add(currentLine);
        lineHeights.add(height);
        // The l, t and r parameters are reused as cursors: r is the x position of the next child
        // in the row, and t is the top of the current row.
        r = getPaddingLeft();
        t = getPaddingTop();
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            height = lineHeights.get(i);
            for (int j = 0; j < lineViews.get(i).size(); j++) {
                View lineView = lineViews.get(i).get(j);
                // GONE children are not placed, and they took no width or height when the
                // lines were broken above.
                if (lineView.getVisibility() != GONE) {
                    FlowLayout.MarginLayoutParams layoutParams = (FlowLayout.MarginLayoutParams) lineView.getLayoutParams();
                    l = r + layoutParams.leftMargin;
                    int h = t + layoutParams.topMargin;
                    lineView.layout(l, h, l + lineView.getMeasuredWidth(), h + lineView.getMeasuredHeight());
                    r += lineView.getMeasuredWidth() + layoutParams.rightMargin;
                }
            }
            r = getPaddingLeft();
            // Rows stack with no gap: each row's top is the previous top plus that row's height
            // from lineHeights.
            t += height;
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and onLayout
     * succeed and margin attributes are read.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayout.MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Used when a child is added without params: wrap content with zero margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FlowLayout.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
