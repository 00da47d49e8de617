/*
 * Flies a dot image across the layout: each playGift call adds a new ImageView, moves it by x and
 * y for 200 ms between points chosen by direction, then removes it and tells the GiftListener.
 * onMeasure caches the layout's size, and playGift does nothing while that size is still zero. The
 * path values come from ValueAnimator.ofObject with a PointEvaluator, and the direction reaches
 * createAnimator through the direction field.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.R;

import java.util.Random;

public class FullView extends RelativeLayout {
    private Interpolator interpolator;
    private int dotWidth;
    private int dotHeight;
    private int viewWidth;
    private int viewHeight;
    private RelativeLayout.LayoutParams layoutParams;
    private Drawable dotDrawable;
    private Random random = new Random();
    private Interpolator[] interpolators;
    private int direction;

    public FullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        interpolator = new LinearInterpolator();
        dotDrawable = getResources().getDrawable(R.drawable.dot);
        // The dot is 80 by 80 raw pixels, not dp, so its pixel size is the same on every screen
        // density.
        dotWidth = 80;
        dotHeight = 80;
        layoutParams = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = interpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because the start and end points depend on the size; before the first
        // measure viewWidth is 0.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    private GiftListener listener;
    private ValueAnimator animator;
    private int giftId;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void playGift(int giftId, int direction) {
        this.giftId = giftId;
        this.direction = direction;
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(dotDrawable);
        imageView.setVisibility(VISIBLE);
        // With no measured width the call returns without adding a view, starting an animation or
        // calling the listener.
        if (viewWidth != 0) {
            // New params per call give each dot its own; only ALIGN_PARENT_LEFT is set, so the
            // animator's setX and setY decide where the dot is drawn.
            layoutParams = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
            ValueAnimator animator = createAnimator(imageView);
            animator.setInterpolator(interpolator);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        // direction here is this call's parameter, not the field that a later call
                        // may have changed; any value other than 1 is reported as 2, and isPlayed
                        // is always false.
                        if (direction == 1) {
                            listener.onGiftPlayed(false, 1);
                        } else {
                            listener.onGiftPlayed(false, 2);
                        }
                    }
                    // Removing the view at the end stops finished dots from piling up in the
                    // layout.
                    removeView(imageView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createAnimator(final ImageView imageView) {
        // Relies on playGift having set the direction field first.
        return createDirectionAnimator(imageView, direction);
    }

    @TargetApi(11)
    private ValueAnimator createDirectionAnimator(final ImageView imageView, int direction) {
        PointF startPoint;
        PointF controlPoint;
        PointF initPoint;
        // The animation runs from initPoint to the point named startPoint, which is the end value.
        // For direction 1 with viewHeight 400 it runs from (0, 0) to (-20, 320) with control point
        // (80, 120), integer division making viewHeight / 5 whole.
        if (direction == 1) {
            startPoint = new PointF(-20, viewHeight - dotHeight);
            controlPoint = new PointF(viewHeight / 5, viewHeight / 2 - dotHeight);
            initPoint = new PointF(0, 0);
            animator = ValueAnimator.ofObject(new PointEvaluator(controlPoint, startPoint), initPoint, startPoint);
        } else {
            // Any other direction starts near the bottom right at (viewWidth - 60, viewHeight -
            // 90) and ends at the top at (viewWidth - 80, 0); dotHeight in the x term equals
            // dotWidth here, both 80.
            startPoint = new PointF(viewWidth - dotWidth, 0);
            controlPoint = new PointF(-viewHeight / 5, viewHeight / 2);
            initPoint = new PointF(viewWidth - dotHeight + 20, viewHeight - dotHeight - 10);
            animator = ValueAnimator.ofObject(new PointEvaluator(controlPoint, startPoint), initPoint, startPoint);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(12)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                imageView.setX(point.x);
                imageView.setY(point.y);
            }
        });
        animator.setTarget(imageView);
        animator.setDuration(200);
        return animator;
    }


    public void setOnGiftListener(GiftListener onGiftListener) {
        this.listener = onGiftListener;
    }


    public interface GiftListener {
        /**
         * 礼物是否已经播放完毕
         *
         * @param isPlayed
         */
        void onGiftPlayed(Boolean isPlayed, int direction);
    }
}
