package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.view.StickyRecyclerView;

/**
 * The app's load-more list: a {@link StickyRecyclerView}, also taking the older listener that
 * only asks to load (a load is then always taken as started).
 */
public class LoadMoreRecyclerView extends StickyRecyclerView {

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        setOnLoadMoreListener(() -> {
            listener.loadMore();
            return true;
        });
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }
}
