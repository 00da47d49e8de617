package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The room's public chat list. Its rows fade out at the top edge; after a font size change the
 * rows are laid out again and the list keeps showing its newest message.
 */
public class PublicMessageRecyclerView extends RecyclerView {

    private int fontSize;

    public PublicMessageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PublicMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * In sp, as the rows use it.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        requestLayout();
        Adapter<?> adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            LayoutManager manager = getLayoutManager();
            boolean reversed = manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                    && ((androidx.recyclerview.widget.LinearLayoutManager) manager).getReverseLayout();
            scrollToPosition(reversed ? 0 : adapter.getItemCount() - 1);
        }
    }
}
