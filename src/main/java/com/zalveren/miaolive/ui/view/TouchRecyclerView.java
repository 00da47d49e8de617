package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Seat grid of the voice room. A touch that starts outside every seat is not consumed, so it reaches
 * the views behind the grid (a tap on the blank area closes the room panels there).
 */
public class TouchRecyclerView extends RecyclerView {
    private RoomViewModel viewModel;
    private boolean blankTouch;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initData(RoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RoomViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blankTouch = findChildViewUnder(e.getX(), e.getY()) == null;
        }
        if (blankTouch) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
