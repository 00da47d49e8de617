/*
 * Animates a timed rain of tappable packets drawn in code. startFalling sets an end time and posts
 * dropTask, which adds one packet every DROP_INTERVAL ms until the end time passes and then calls
 * finishRain. Each packet's ObjectAnimator is kept in animators so stopFalling can cancel all of
 * them at once. A packet removes itself when its fall ends or is cut short by a tap.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zalveren.miaolive.callback.ViewVisibilityCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Red-packet rain: for {@link #RAIN_TIME} ms packets fall from above the top. Tapping a packet
 * takes it away and tells the listener onShow (a grab); when the rain is over the listener is
 * told onHide once. stopFalling ends the rain without telling the listener.
 */
public class RedPacketRainView extends FrameLayout {

    public static final long RAIN_TIME = 10000;
    private static final long DROP_INTERVAL = 300;

    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();
    private ViewVisibilityCallback listener;
    private boolean falling;
    private long endTime;

    private final Runnable dropTask = new Runnable() {
        @Override
        public void run() {
            // After stopFalling the flag is false, so a run that still arrives does nothing and
            // does not repost itself.
            if (!falling) {
                return;
            }
            // The time is checked before each drop: with 300 ms spacing over 10000 ms this gives
            // about 34 packets (t = 0, 300, … 9900).
            if (System.currentTimeMillis() >= endTime) {
                finishRain();
                return;
            }
            dropPacket();
            postDelayed(this, DROP_INTERVAL);
        }
    };

    public RedPacketRainView(Context context) {
        super(context);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRedPacketListener(ViewVisibilityCallback listener) {
        this.listener = listener;
    }

    public void startFalling() {
        // A rain already running is cleared first, without onHide, so a restart does not leave two
        // drop loops.
        stopFalling();
        falling = true;
        endTime = System.currentTimeMillis() + RAIN_TIME;
        post(dropTask);
    }

    public void stopFalling() {
        falling = false;
        removeCallbacks(dropTask);
        // Listeners are removed before cancel so the per-packet end callback does not edit
        // animators during this loop; removeAllViews then drops every packet at once.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
    }

    private void finishRain() {
        stopFalling();
        if (listener != null) {
            listener.onHide();
        }
    }

    private void dropPacket() {
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(44 * density);
        int height = Math.round(56 * density);
        View packet = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFE53935);
        shape.setCornerRadius(6 * density);
        shape.setStroke(Math.round(2 * density), 0xFFFFD54F);
        packet.setBackground(shape);
        addView(packet, new LayoutParams(width, height));
        // Falls back to the screen size while the view is not laid out yet (width or height 0), so
        // packets still spread across the screen.
        int viewWidth = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        int viewHeight = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
        // nextInt needs a positive bound, hence max(1, …); e.g. a 1080 px screen at density 3 with
        // a 132 px packet gives x in 0..947.
        packet.setTranslationX(random.nextInt(Math.max(1, viewWidth - width)));
        ObjectAnimator fall = ObjectAnimator.ofFloat(packet, View.TRANSLATION_Y, -height, viewHeight);
        fall.setInterpolator(new LinearInterpolator());
        // Each fall takes between 2500 and 3999 ms, so packets drift apart instead of falling in
        // rows.
        fall.setDuration(2500 + random.nextInt(1500));
        fall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                removeView(packet);
            }
        });
        packet.setOnClickListener(v -> {
            // Cancelling also ends the animator, so the end listener removes the packet and its
            // animator before onShow runs.
            fall.cancel();
            if (listener != null) {
                listener.onShow();
            }
        });
        animators.add(fall);
        fall.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFalling();
        super.onDetachedFromWindow();
    }
}
