/*
 * Each coin is a gold oval child view that starts centered at mid-height, rises, falls past the
 * bottom edge while drifting sideways, and is removed when its own animation ends. The running
 * sets are kept in a list, and the dismiss call waits for the list to empty. clearAnimation
 * cancels the burst without calling the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The opened red packet's burst: coins fly out of the packet across the given width and fall,
 * then the dismiss listener is told (with no dialog) so the panel can close. Without coins
 * (setJinbi(false)) the listener is told at once.
 */
public class SBRedPacketRelativeLayout extends RelativeLayout {

    private static final int COIN_COUNT = 20;

    /**
     * Coin animator sets still running; the list becoming empty marks the end of the burst.
     */
    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();
    private boolean jinbi;
    private DialogInterface.OnDismissListener onDismissListener;

    public SBRedPacketRelativeLayout(Context context) {
        super(context);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether the burst shows coins.
     */
    public void setJinbi(boolean jinbi) {
        this.jinbi = jinbi;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void addAnimator(int width) {
        if (!jinbi) {
            notifyDismiss();
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(20 * density);
        // Left edge that centers a coin horizontally, floored at 0 when the view is narrower than
        // a coin.
        float startX = Math.max(0, getWidth() / 2f - size / 2f);
        float startY = getHeight() / 2f;
        // spread is the span of landing X positions, at least one coin wide, which also keeps the
        // bound passed to nextInt positive.
        int spread = Math.max(size, width);
        for (int i = 0; i < COIN_COUNT; i++) {
            View coin = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFC107);
            coin.setBackground(shape);
            addView(coin, new LayoutParams(size, size));
            coin.setTranslationX(startX);
            coin.setTranslationY(startY);
            // The landing range is centered on this view; e.g. a 400px view with width 600 gives
            // endX from -100 up to 499.
            float endX = random.nextInt(spread) - (spread - getWidth()) / 2f;
            float endY = getHeight() + size;
            ObjectAnimator moveX = ObjectAnimator.ofFloat(coin, View.TRANSLATION_X, startX, endX);
            // Three values: the coin first rises 120dp above its start, then falls to one coin
            // size below the bottom edge, out of sight.
            ObjectAnimator moveY = ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, startY,
                    startY - 120 * density, endY);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(moveX, moveY);
            // Each coin lasts 800 to 1199 ms, so they land at staggered times.
            set.setDuration(800 + random.nextInt(400));
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(coin);
                    // The finished set is the animation passed here, so it leaves the list; the
                    // dismiss call waits for the last of the 20.
                    animators.remove(animation);
                    if (animators.isEmpty()) {
                        notifyDismiss();
                    }
                }
            });
            animators.add(set);
            set.start();
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Listeners are removed before cancel, since cancel ends each set and the end callback
        // would otherwise remove coins, shrink the list and call the dismiss listener.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
    }

    private void notifyDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }
}
