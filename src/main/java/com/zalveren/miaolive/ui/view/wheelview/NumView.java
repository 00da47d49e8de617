package com.zalveren.miaolive.ui.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The combo count of a gift slot ("x1" .. "x99"). setNum counts up from the number shown now to
 * the new one, then tells the listener, which shows the next queued gift or starts hiding.
 */
public class NumView extends AppCompatTextView {

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    /** Time of one step of the count-up. */
    private static final long STEP_MS = 80;
    /** The count-up never takes longer than this, whatever the difference. */
    private static final long MAX_MS = 1200;

    private OnAnimationFinishListener listener;
    private ValueAnimator animator;
    private int num;

    public NumView(Context context) {
        super(context);
    }

    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces any earlier listener. */
    public void setOnAnimatorListener(OnAnimationFinishListener listener) {
        this.listener = listener;
    }

    public void setNum(int number) {
        setNum(number, true);
    }

    /**
     * Shows number. With anim, the count runs up from the number shown now (from 1 if the new
     * number is smaller); without it, the number is set at once. Either way the listener is called
     * at the end.
     */
    public void setNum(int number, boolean anim) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        setVisibility(VISIBLE);
        int from = number > num && num > 0 ? num : Math.min(1, number);
        if (!anim || from >= number) {
            showNum(number);
            finish();
            return;
        }
        animator = ValueAnimator.ofInt(from, number);
        animator.setDuration(Math.min(MAX_MS, (number - from) * STEP_MS));
        animator.addUpdateListener(a -> showNum((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                showNum(number);
                finish();
            }
        });
        animator.start();
    }

    public int getNum() {
        return num;
    }

    private void showNum(int number) {
        num = number;
        setText("x" + number);
    }

    private void finish() {
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
