package com.zalveren.miaolive.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Root of the older room overlay (R.id.main_root): the anchor list (a RecyclerView child) slides in
 * from the left while the overlay content (a FrameLayout child) moves aside by the list's width.
 * Every step of the slide is reported with the moved view's left edge; open/closed changes are
 * reported as states {@link #STATE_CLOSED} and {@link #STATE_OPEN}.
 */
public class HorizontalSlideLayout extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    public interface OnSlideListener {
        void onSlide(View view, int left, int top, int dx, int dy);

        void onStateChanged(int state);
    }

    private OnSlideListener slideListener;
    private boolean open;
    private ValueAnimator animator;

    public HorizontalSlideLayout(Context context) {
        super(context);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    /** True while the anchor list is slid in. */
    public boolean micIsOpen() {
        return open;
    }

    public void openAnchorList() {
        slideTo(true);
    }

    /** Slides the anchor list out again. */
    public void restore() {
        slideTo(false);
    }

    private void slideTo(boolean toOpen) {
        RecyclerView list = findChild(RecyclerView.class);
        View content = findChild(FrameLayout.class);
        int width = list == null ? 0 : list.getWidth();
        if (animator != null) {
            animator.cancel();
        }
        open = toOpen;
        float start = content == null ? 0 : content.getTranslationX();
        animator = ValueAnimator.ofFloat(start, toOpen ? width : 0);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            float x = (float) animation.getAnimatedValue();
            int dx = 0;
            if (content != null) {
                dx = (int) (x - content.getTranslationX());
                content.setTranslationX(x);
                notifySlide(content, (int) x, dx);
            }
            if (list != null) {
                list.setTranslationX(x - width);
                notifySlide(list, (int) (x - width), dx);
            }
        });
        animator.start();
        if (slideListener != null) {
            slideListener.onStateChanged(toOpen ? STATE_OPEN : STATE_CLOSED);
        }
    }

    private void notifySlide(View view, int left, int dx) {
        if (slideListener != null) {
            slideListener.onSlide(view, left, view.getTop(), dx, 0);
        }
    }

    private <T extends View> T findChild(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }
}
