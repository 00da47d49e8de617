package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalveren.miaolive.model.Barrage;

import java.util.LinkedList;
import java.util.List;

/**
 * The room's barrage area: three lanes fed from a queue in arrival order. A barrage goes to the
 * first empty lane, else to the lane that frees up first; when every lane is busy the queue waits.
 * When the queue is empty and the last barrage has left, the listener hears onBarrageEnd.
 */
public class BarrageControlLayout extends LinearLayout implements BarrageLayout.LaneListener {
    private static final int LANE_COUNT = 3;

    private final BarrageLayout[] lanes = new BarrageLayout[LANE_COUNT];
    private final List<Barrage> pending = new LinkedList<>();
    private BarrageLayout.BarrageClickListener listener;
    private int anchorIdx;
    private final Runnable drain = this::showNext;

    public BarrageControlLayout(Context context) {
        this(context, null);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < LANE_COUNT; i++) {
            lanes[i] = new BarrageLayout(context);
            lanes[i].setLaneListener(this);
            addView(lanes[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.listener = listener;
        for (BarrageLayout lane : lanes) {
            lane.setOnBarrageListener(listener);
        }
    }

    public void startBarrage(Barrage barrage) {
        if (barrage == null) {
            return;
        }
        pending.add(barrage);
        showNext();
    }

    /** The room changed to this anchor: barrages of the old room are dropped. */
    public void switchAnchor(int anchorIdx) {
        this.anchorIdx = anchorIdx;
        removeCallbacks(drain);
        pending.clear();
        for (BarrageLayout lane : lanes) {
            lane.clear();
        }
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    private void showNext() {
        removeCallbacks(drain);
        while (!pending.isEmpty()) {
            BarrageLayout lane = null;
            int wait = Integer.MAX_VALUE;
            for (BarrageLayout l : lanes) {
                int t = l.getNextTime();
                if (t < wait) {
                    wait = t;
                    lane = l;
                }
            }
            if (lane == null || wait > 0) {
                postDelayed(drain, Math.max(wait, 1) * 1000L);
                return;
            }
            lane.showBarrage(pending.remove(0));
        }
    }

    @Override
    public void onBarrageGone(BarrageLayout lane) {
        if (!pending.isEmpty()) {
            showNext();
            return;
        }
        for (BarrageLayout l : lanes) {
            if (l.getChildCount() > 0) {
                return;
            }
        }
        if (listener != null) {
            listener.onBarrageEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(drain);
    }
}
