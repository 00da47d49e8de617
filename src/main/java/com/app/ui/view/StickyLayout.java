package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A header that scrolls away above a bar that then sticks to the top, over a scrolling list.
 * Its three children are, in order, the header, the sticky middle bar and the content (which
 * holds the list). A scroll up in the list first moves the header out of sight; a scroll down
 * brings it back once the list is at its top. The middle bar sticks {@link #setMiddleViewMarginTop}
 * pixels below the top (for a translucent status bar).
 */
public class StickyLayout extends LinearLayout implements NestedScrollingParent2 {

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int middleViewMarginTop;
    private RecyclerView lastTarget;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setMiddleViewMarginTop(int marginTop) {
        this.middleViewMarginTop = marginTop;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /**
     * The content takes the height left under the stuck middle bar, so the list fills the screen
     * once the header is gone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        View middle = getChildAt(1);
        View content = getChildAt(2);
        int contentHeight = getMeasuredHeight() - middle.getMeasuredHeight() - middleViewMarginTop;
        if (contentHeight > 0) {
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight()
                    + middle.getMeasuredHeight() + contentHeight);
        }
    }

    private int maxScroll() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getMeasuredHeight() - middleViewMarginTop);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        dispatchScroll(target, 0);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // A pull down that the list could not use brings the header back.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
        dispatchScroll(target, dyConsumed + dyUnconsumed);
    }

    /**
     * A push up hides the header before the list itself scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollY() < maxScroll()) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScroll(lastTarget, t - oldt);
    }

    private void dispatchScroll(View target, int dy) {
        if (target instanceof RecyclerView) {
            lastTarget = (RecyclerView) target;
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(lastTarget, dy);
        }
    }

    /**
     * Told whenever the layout or its list scrolls, with the list (null before the list has
     * scrolled) and the vertical change. The callback has grown three names in the screens
     * (onScrolled, onScrollStateChanged, onScrollChanged); they are one callback, each handing
     * over to the next by default.
     */
    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dy) {
            onScrollStateChanged(recyclerView, dy);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            onScrollChanged(recyclerView, newState);
        }

        public void onScrollChanged(RecyclerView recyclerView, int state) {
        }
    }
}
