package com.zalveren.miaolive.ui.view.RecyclerviewItemTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that swipes left to reveal the action buttons after its content (delete, read).
 * Its single child is a horizontal layout: the content first (as wide as the row), the buttons
 * after it. Letting go past half of the button width opens the menu, otherwise it closes.
 */
public class SlidingButtonView extends HorizontalScrollView {

    /** The adapter listens so that at most one row keeps its menu open. */
    public interface SlidingButtonListener {
        void onMenuOpened(View view);

        default void onOtherMenuOpened(SlidingButtonView target) {
        }

        default void onItemTouched(SlidingButtonView slidingButtonView) {
        }
    }

    private SlidingButtonListener listener;
    private boolean canTouch = true;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    /** Rows that have no menu (the user's own row, system rows) turn swiping off. */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        if (!canTouch) {
            closeMenu();
        }
    }

    /** Width of the buttons after the content: how far the row can slide. */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) child;
            int width = 0;
            for (int i = 1; i < group.getChildCount(); i++) {
                width += group.getChildAt(i).getWidth();
            }
            return width;
        }
        return Math.max(0, child.getWidth() - getWidth());
    }

    public void openMenu() {
        smoothScrollTo(getMenuWidth(), 0);
        open = true;
        if (listener != null) {
            listener.onMenuOpened(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onItemTouched(this);
                    listener.onOtherMenuOpened(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() >= getMenuWidth() / 2 && getMenuWidth() > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
