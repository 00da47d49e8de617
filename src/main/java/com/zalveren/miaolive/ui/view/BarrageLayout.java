/*
 * Runs one lane of sliding barrages. showBarrage adds a BarrageView, and an ObjectAnimator moves
 * it at a fixed speed from the lane's right edge to just past its left edge; the view is then
 * removed and the LaneListener is told. getNextTime lets the feeding layout choose a lane, and
 * clear cancels all animations at once while the released flag keeps their end callbacks quiet.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One lane of room barrages. Each barrage (a BarrageView) slides by translationX from the lane's
 * right edge until it has left on the left, then it is removed.
 */
public class BarrageLayout extends RelativeLayout {

    /** Taps on a barrage; the two last ones come from the win/activity barrage layout. */
    public interface BarrageClickListener {
        void onGameClick(Barrage barrage);

        void onAnchorClick(Barrage barrage);

        void onBarrageEnd();

        void onRoomClick(Barrage barrage);

        /**
         * These defaults route the two taps to onRoomClick and onGameClick, so an implementer
         * needs only the four abstract methods.
         */
        default void onJumpRoom(Barrage barrage) {
            onRoomClick(barrage);
        }

        default void onActivityBarrageClick(Barrage barrage) {
            onGameClick(barrage);
        }
    }

    /** Told when a barrage has left the lane. */
    interface LaneListener {
        void onBarrageGone(BarrageLayout lane);
    }

    /**
     * Animators still running, kept so that clear can cancel them; each one removes itself when
     * its barrage ends.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private final float speed;
    private BarrageClickListener clickListener;
    private LaneListener laneListener;
    /**
     * True only inside clear, so that onAnimationEnd, fired by cancel, neither removes views twice
     * nor reports a gone barrage.
     */
    private boolean released;

    public BarrageLayout(Context context) {
        this(context, null);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // px per second
        speed = DensityUtil.dp2px(80f);
    }

    public void setOnBarrageListener(BarrageClickListener listener) {
        this.clickListener = listener;
    }

    void setLaneListener(LaneListener laneListener) {
        this.laneListener = laneListener;
    }

    /** Seconds until the last barrage has fully entered the lane (0 when there is room now). */
    public int getNextTime() {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        View last = getChildAt(count - 1);
        float lastWidth = last.getWidth();
        // A view not yet laid out has width 0, so the BarrageView's content width is used instead.
        if (lastWidth == 0 && last instanceof BarrageView) {
            lastWidth = ((BarrageView) last).getContentWidth();
        }
        // tail is how far the last barrage's right edge still sticks out past the lane's right
        // edge, and getX includes translationX. Example: a lane of 1000 px and a 300 px barrage at
        // x 900 give tail 200; at 160 px/s that is ceil(1.25) = 2 seconds.
        float tail = last.getX() + lastWidth - getWidth();
        return tail <= 0 ? 0 : (int) Math.ceil(tail / speed);
    }

    public void showBarrage(Barrage barrage) {
        BarrageView view = new BarrageView(getContext());
        view.setBarrage(barrage);
        view.setClickListener(new BarrageView.BarrageListener() {
            @Override
            public void onHeadClick(Barrage b) {
                if (clickListener != null) clickListener.onAnchorClick(b);
            }

            @Override
            public void onTransferClick(Barrage b) {
                if (clickListener != null) clickListener.onRoomClick(b);
            }

            @Override
            public void onAwardClick(Barrage b) {
                if (clickListener != null) clickListener.onGameClick(b);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts the barrage off the right edge so it is not seen at x 0 before its animation
        // runs; the screen width is used while the lane is unmeasured.
        view.setTranslationX(getWidth() > 0 ? getWidth() : DensityUtil.getScreenWidth(getContext()));
        if (getWidth() == 0) {
            // An unmeasured lane would animate from 0, so the start is posted to run later and
            // reads getWidth again then.
            post(() -> animateBarrage(view));
        } else {
            animateBarrage(view);
        }
    }

    private void animateBarrage(BarrageView view) {
        float width = getWidth();
        float contentWidth = view.getContentWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", width, -contentWidth);
        // The duration keeps the speed constant whatever the text length: a 1000 px lane plus 300
        // px of content at 160 px/s takes 8125 ms.
        animator.setDuration((long) ((width + contentWidth) / speed * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (released) {
                    return;
                }
                // The view is removed before the listener is notified because the listener checks
                // each lane's getChildCount to decide whether every barrage has ended.
                removeView(view);
                animators.remove(animator);
                if (laneListener != null) {
                    laneListener.onBarrageGone(BarrageLayout.this);
                }
            }
        });
        animators.add(animator);
        animator.start();
    }

    /** Removes every barrage at once. */
    public void clear() {
        released = true;
        for (ObjectAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
        released = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels all animations so no animator keeps running for a view that has left the window.
        clear();
    }
}
