/*
 * Each startSbAnim cancels any shower still running, makes the layout visible and adds 16 gold
 * coin views at random X positions. Each coin falls with acceleration from just above the top to
 * the target height, fades out, and is removed. When the last set ends the layout hides itself.
 * cancelAnim, also run on detach, cancels all sets without their end callbacks, removes every coin
 * and hides the layout.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Coin shower of a big gift: coins drop from the top of the screen onto the gift banner and fade
 * there. startSbAnim takes the banner's Y on screen; cancelAnim stops the shower at once.
 */
public class SbLayout extends FrameLayout {

    public static final int COIN_COUNT = 16;

    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();

    public SbLayout(Context context) {
        super(context);
    }

    public SbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startSbAnim(int targetScreenY) {
        cancelAnim();
        setVisibility(VISIBLE);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Converts the banner's screen Y into this layout's coordinates by subtracting the
        // layout's own screen top; e.g. 900 with the layout at 100 gives 800, and a banner above
        // the layout gives 0.
        float targetY = Math.max(0, targetScreenY - location[1]);
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(18 * density);
        // Uses the screen width when that is larger, e.g. before the layout is measured and its
        // width is 0.
        int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        for (int i = 0; i < COIN_COUNT; i++) {
            View coin = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFC107);
            shape.setStroke(Math.round(density), 0xFFFF8F00);
            coin.setBackground(shape);
            addView(coin, new LayoutParams(size, size));
            // Random left edge from 0 up to width - size - 1, so a coin stays on screen; the floor
            // of 1 keeps nextInt valid when the width is tiny.
            coin.setTranslationX(random.nextInt(Math.max(1, width - size)));
            ObjectAnimator drop = ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, -size, targetY);
            drop.setInterpolator(new AccelerateInterpolator());
            drop.setDuration(600 + random.nextInt(400));
            ObjectAnimator fade = ObjectAnimator.ofFloat(coin, View.ALPHA, 1f, 0f);
            fade.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(drop, fade);
            // Random start delays up to 499 ms plus drop times of 600 to 999 ms spread the coins
            // out.
            set.setStartDelay(random.nextInt(500));
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(coin);
                    animators.remove(animation);
                    if (animators.isEmpty()) {
                        setVisibility(GONE);
                    }
                }
            });
            animators.add(set);
            set.start();
        }
    }

    public void cancelAnim() {
        for (Animator animator : new ArrayList<>(animators)) {
            // Listeners are removed before cancel so the end callbacks do not run while the coins
            // are being cleared here.
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnim();
        super.onDetachedFromWindow();
    }
}
