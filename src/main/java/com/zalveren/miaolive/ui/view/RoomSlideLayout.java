/*
 * Tracks a vertical drag over the room and moves the whole layout with the finger. On release it
 * either springs back or slides off screen and reports the neighbouring anchor index.
 * onInterceptTouchEvent takes the gesture from the children once the finger passes the touch slop,
 * onTouchEvent drives the translation, and finishSlide picks the direction from a recorded fling
 * or from the drag distance. The static IS_FLING flag is shared by every instance and is set to 1
 * when a slide-out starts, then back to 0 in restore.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tg.base.model.Anchor;

import java.util.ArrayList;
import java.util.List;

/**
 * Room container that switches to the next/previous anchor on a vertical swipe: the content follows
 * the finger, and a swipe past a third of the height (or a fling) moves to the neighbouring anchor,
 * otherwise it springs back.
 */
public class RoomSlideLayout extends FrameLayout {
    /** 1 while a swipe is being animated (layout listeners skip their work then). */
    public static int IS_FLING = 0;

    /**
     * canSlide lets the host block swiping. onSlideTo gets the new index after the slide-out
     * animation ends, with the content already back in place.
     */
    public interface RoomSlideListener {
        boolean canSlide();

        void onSlideTo(int position);
    }

    /**
     * This is a private copy, so later changes to the caller's list do not move the wrap-around
     * bounds until setAnchors is called again.
     */
    private final List<Anchor> anchors = new ArrayList<>();
    private int anchorIndex;
    private RoomSlideListener listener;
    private final GestureDetector detector;
    private final int touchSlop;
    private final int flingVelocity;
    private float downY;
    private boolean dragging;
    private int flingDirection;

    public RoomSlideLayout(Context context) {
        this(context, null);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A page flick, well above the tap/scroll minimum.
        flingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 10;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX) && Math.abs(velocityY) > flingVelocity) {
                    // A negative velocity is an upward fling, which maps to +1 (next anchor); the
                    // detector only records it, and finishSlide uses it.
                    flingDirection = velocityY < 0 ? 1 : -1;
                }
                return false;
            }
        });
    }

    public void setAnchors(List<? extends Anchor> anchors) {
        this.anchors.clear();
        if (anchors != null) {
            this.anchors.addAll(anchors);
        }
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = Math.max(anchorIndex, 0);
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public void setOnSlideListener(RoomSlideListener listener) {
        this.listener = listener;
    }

    /** Puts the content back in place. */
    public void restore() {
        animate().cancel();
        setTranslationY(0);
        IS_FLING = 0;
    }

    private boolean canSlide() {
        return anchors.size() > 1 && (listener == null || listener.canSlide());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the layout itself moves while dragging, which would
                // shift view-relative coordinates.
                downY = ev.getRawY();
                dragging = false;
                flingDirection = 0;
                // The detector needs the down event to measure a later fling, even when the
                // gesture is taken over midway.
                detector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getRawY() - downY) > touchSlop && canSlide()) {
                    dragging = true;
                    // Intercepting sends a cancel to the touched child and routes the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: the swipe is watched from here.
                downY = event.getRawY();
                dragging = false;
                flingDirection = 0;
                // Returning false here means no further events of this gesture reach the layout.
                return canSlide();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishSlide(dy);
                }
                return true;
            default:
                return true;
        }
    }

    private void finishSlide(float dy) {
        int direction = flingDirection;
        // A fling takes precedence over distance; e.g. with height 1800 a dy of -700 passes the
        // 600 threshold and gives direction 1.
        if (direction == 0 && Math.abs(dy) > getHeight() / 3f) {
            direction = dy < 0 ? 1 : -1;
        }
        if (direction == 0) {
            animate().translationY(0).setDuration(200).start();
            return;
        }
        // Up shows the next anchor, down the previous one; the list wraps around.
        int size = anchors.size();
        // The double modulo keeps the index in range for negatives: with size 5, index 0 and
        // direction -1, ((-1 % 5) + 5) % 5 = 4.
        final int target = ((anchorIndex + direction) % size + size) % size;
        IS_FLING = 1;
        animate().translationY(direction > 0 ? -getHeight() : getHeight()).setDuration(200)
                .withEndAction(() -> {
                    anchorIndex = target;
                    // restore resets the translation and IS_FLING before the listener runs, so the
                    // host sees the layout back in place.
                    restore();
                    if (listener != null) {
                        listener.onSlideTo(target);
                    }
                }).start();
    }
}
