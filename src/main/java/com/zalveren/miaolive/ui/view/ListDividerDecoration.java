/*
 * hasDivider decides for each child whether it gets a line. getItemOffsets reserves dividerHeight
 * pixels below that child in a vertical list, or to its right otherwise. onDraw paints into the
 * same strip within the parent's padding. Both methods use the same test, so every drawn line
 * matches the space reserved for it. The setters change the colour, the thickness and the last-row
 * rule.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain line between the rows of a linear list: 1px light grey unless set, under each row
 * (or right of it in a horizontal list), and optionally not after the last row.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared against LinearLayoutManager.VERTICAL; any other value is laid out and drawn as
     * horizontal.
     */
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerHeight = 1;
    private boolean showLastDivider = true;

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0x1A000000);
    }

    public void setDividerColor(@ColorInt int color) {
        paint.setColor(color);
    }

    /**
     * In pixels.
     */
    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A child with no adapter position gets no line. With showLastDivider off, a list of 5
        // items gets lines at positions 0 to 3 but not at 4; with no adapter set, every placed
        // child keeps its line.
        return position != RecyclerView.NO_POSITION && (showLastDivider || adapter == null
                || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The vertical-list line spans the parent's inner width, not just the child's
                // width, from the child's bottom down by dividerHeight.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
