/*
 * Builds a RoomSlideLayout over three anchors, lays it out at 1080 by 1920 and feeds it synthetic
 * vertical drags. Each position the listener is asked to switch to is recorded. The drag helper
 * sends a down event, ten moves and an up event with spaced timestamps, then advances the main
 * looper by one second so any release animation ends before the next drag. The assertions cover
 * the order of switches, the final index and a translation back at zero.
 */
package com.zalveren.miaolive.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tg.base.model.Anchor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Swiping the live room up moves to the next anchor of the list, down to the previous one (the
 * list wraps), and a short drag springs back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomSlideLayoutTest {

    /**
     * Holds the positions passed to onSlideTo, in the order the layout reported them.
     */
    private final List<Integer> switches = new ArrayList<>();

    private RoomSlideLayout newLayout() {
        RoomSlideLayout layout = new RoomSlideLayout(RuntimeEnvironment.getApplication());
        layout.setAnchors(Arrays.asList(new Anchor(), new Anchor(), new Anchor()));
        layout.setAnchorIndex(0);
        // canSlide returns true, so slides are allowed for every drag.
        layout.setOnSlideListener(new RoomSlideLayout.RoomSlideListener() {
            @Override
            public boolean canSlide() {
                return true;
            }

            @Override
            public void onSlideTo(int position) {
                switches.add(position);
            }
        });
        // Exact measure and layout calls give the view real bounds before any touch is sent.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        return layout;
    }

    /** A slow vertical drag from fromY to toY. */
    private void drag(RoomSlideLayout layout, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        // With ten steps of 100 ms each, a drag from 1600 to 600 moves 100 pixels per step, and
        // the up event comes 500 ms after the last move.
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100L, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 100L + 500L, MotionEvent.ACTION_UP, 540, toY, 0));
        // Idling one second of looper time lets the release animation finish before the next
        // gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeSwitchesAnchors() {
        RoomSlideLayout layout = newLayout();

        drag(layout, 1600, 600);   // up: next anchor
        drag(layout, 1600, 600);   // up again
        drag(layout, 400, 1400);   // down: back one
        drag(layout, 1600, 1500);  // too short: stays
        // Jumping to the last index sends no gesture, and, as the expected list shows, no switch
        // is recorded for it.
        layout.setAnchorIndex(2);
        drag(layout, 1600, 600);   // up from the last anchor wraps to the first

        // Three swipes give 1, 2 and 1, the short drag adds nothing, and the wrap from index 2
        // gives 0.
        assertEquals(Arrays.asList(1, 2, 1, 0), switches);
        assertEquals(0, layout.getAnchorIndex());
        assertEquals(0f, layout.getTranslationY(), 0f);
    }
}
