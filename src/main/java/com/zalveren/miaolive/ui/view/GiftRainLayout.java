/*
 * Adds COUNT ImageViews, each with its own ObjectAnimator moving translationY from just above the
 * top down to the height. Every running animator is kept in one list. Each end listener removes
 * its icon and its animator, and hides the layout once the list is empty. stopRain strips those
 * listeners before cancelling, so the end callbacks that cancel fires do not touch the list it is
 * clearing. startRain calls stopRain first, so a new rain replaces the old one.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A shower of gift icons falling over the room: startRain drops {@link #COUNT} icons from random
 * places above the top, each falling past the bottom within a few seconds; stopRain ends it at
 * once. The layout itself takes no touches.
 */
public class GiftRainLayout extends FrameLayout {

    public static final int COUNT = 30;
    /**
     * Bound in ms for each icon's random start delay, so starts spread over 0 to 2999 ms.
     */
    private static final long SPREAD = 3000;

    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();
    private String giftIcon;

    public GiftRainLayout(Context context) {
        super(context);
    }

    public GiftRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftRainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A file path or an address of the icon to rain.
     */
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void startRain() {
        stopRain();
        setVisibility(VISIBLE);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        // Takes the larger of the view and screen size, so a layout that still reports 0 before
        // layout spreads icons across the screen.
        int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        int height = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
        for (int i = 0; i < COUNT; i++) {
            ImageView icon = new ImageView(getContext());
            if (giftIcon != null) {
                Glide.with(this).load(giftIcon).into(icon);
            }
            addView(icon, new LayoutParams(size, size));
            // nextInt needs a positive bound; the max keeps it at 1 when the layout is narrower
            // than an icon, otherwise x lies between 0 and width - size - 1.
            icon.setTranslationX(random.nextInt(Math.max(1, width - size)));
            icon.setTranslationY(-size);
            ObjectAnimator fall = ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, -size, height);
            fall.setInterpolator(new LinearInterpolator());
            // Fall time is 2000 to 3499 ms; added to a delay of up to 2999 ms, the last icon
            // finishes within about 6.5 s.
            fall.setDuration(2000 + random.nextInt(1500));
            fall.setStartDelay(random.nextInt((int) SPREAD));
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(icon);
                    animators.remove(animation);
                    if (animators.isEmpty()) {
                        setVisibility(GONE);
                    }
                }
            });
            animators.add(fall);
            fall.start();
        }
    }

    public void stopRain() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRain();
        super.onDetachedFromWindow();
    }
}
