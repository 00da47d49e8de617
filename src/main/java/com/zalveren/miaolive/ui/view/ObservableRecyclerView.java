/*
 * RecyclerView that reports scroll progress and arrival at the end of the list to one registered
 * listener. A scroll listener is added in the three-argument constructor, which the other
 * constructors delegate to. It turns each scroll into the pixel offset of the first item, and when
 * scrolling comes to rest it checks whether the last item is visible. Touch handling can be
 * switched off so that user drags stop reaching the list.
 */
package com.zalveren.miaolive.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可滑动监听的RecyclerView
 */
public class ObservableRecyclerView extends RecyclerView {

    /**
     * Callbacks fire only while a listener is set; the offset is how far item 0 has moved above
     * the top edge.
     */
    public interface ScrollListener {

        void onOffsetChanged(int offset);

        void onBottomReached();

    }


    private ScrollListener scrollListener = null;
    private boolean canTouch = true;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ObservableRecyclerView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (scrollListener != null) {
                    // Assumes a LinearLayoutManager, since any other manager fails this cast. The
                    // offset is reported only while item 0 is laid out; for example, a first item
                    // at top -120 gives 120.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    View firstItem = layoutManager.findViewByPosition(0);
                    if (firstItem != null) {
                        scrollListener.onOffsetChanged(-firstItem.getTop());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView == null) return;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                            int lastItemPosition = linearManager.findLastVisibleItemPosition();
                            // Fires every time scrolling stops with the last item visible, not
                            // once per arrival. An empty adapter gives count - 1 = -1, which
                            // matches the no-position result, so it fires then too.
                            if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1
                                    && scrollListener != null) {  //判断是否滑动到底部
                                scrollListener.onBottomReached();  //如果滑动到底部需要触发的操作
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, events return false without reaching the list, so drags do not scroll it.
        return canTouch && super.onTouchEvent(event);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

}
