package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.miaolive.model.RoomNotice;

/**
 * The room notice banner of the live room overlay (room message 40015): it runs once across the
 * screen from right to left and hides at the end. The room keeps it and restarts it for each
 * notice.
 */
public class RoomNoticeView extends AppCompatTextView {

    /** Time the notice takes to cross the screen, in ms. */
    private static final long CROSS_DURATION = 8000;

    private RoomNotice roomNotice;
    private ObjectAnimator animator;

    public RoomNoticeView(Context context) {
        super(context);
    }

    public RoomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoomNoticeData(RoomNotice roomNotice) {
        this.roomNotice = roomNotice;
    }

    public RoomNotice getRoomNoticeData() {
        return roomNotice;
    }

    /** Shows the view and moves it from the right edge of its parent until it has left on the left. */
    public void startRoomNoticeAnimator() {
        clearRoomNoticeAnimator();
        setVisibility(VISIBLE);
        float parentWidth = getParent() instanceof android.view.View ? ((android.view.View) getParent()).getWidth() : getResources().getDisplayMetrics().widthPixels;
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        animator = ObjectAnimator.ofFloat(this, "translationX", parentWidth, -width);
        animator.setDuration(CROSS_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    /** Stops a running notice; the view is put back to its layout position. */
    public void clearRoomNoticeAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        setTranslationX(0);
    }
}
