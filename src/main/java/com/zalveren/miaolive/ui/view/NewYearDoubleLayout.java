/*
 * A countdown drawer that shows the remaining seconds as m:ss and hides itself when the count runs
 * out. A Handler on the thread that created the view receives one message per second carrying the
 * seconds in arg1, updates the text and posts the next value. nextSecond always mirrors the
 * pending message, so onDetachedFromWindow can drop it into pausedSecond and onAttachedToWindow
 * can resume from it. refresh restarts the countdown from a NewYearAction, and the toggle image
 * slides the drawer open or shut.
 */
package com.zalveren.miaolive.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * 新年双倍剩余时间倒计时
 */

public class NewYearDoubleLayout extends RelativeLayout {
    private View drawerView;
    private ImageView toggleButton;
    private TextView timeView;
    private Handler handler;
    /**
     * arg1 of the tick now waiting in the handler, saved by onDetachedFromWindow.
     */
    private int nextSecond;
    // Integer.MIN_VALUE means nothing paused; -1 is a real pending tick (the one that hides the view).
    private int pausedSecond = Integer.MIN_VALUE;

    public NewYearDoubleLayout(Context context) {
        this(context, null);
    }

    public NewYearDoubleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewYearDoubleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawerView = inflate(context, R.layout.layout_new_year_left_drawer_root, this);
        timeView = drawerView.findViewById(R.id.tv_double);
        toggleButton = drawerView.findViewById(R.id.iv_toggle);
        // Hidden until refresh supplies a positive remaining time.
        setVisibility(GONE);
        drawerView.setTranslationX(0);
        toggleButton.setBackgroundResource(R.drawable.ic_new_year_drawer_open);
        initHandler();
    }

    @SuppressLint("SetTextI18n")
    private void initHandler() {
        // The guard keeps a second call from replacing the handler or re-registering the click
        // listener.
        if (handler != null) {
            return;
        }
        handler = new Handler(msg -> {
            int second = msg.arg1;
            // Example: 125 shows "2:05", since the seconds under 10 get a leading zero; then 124
            // is posted one second later. After "0:00" a -1 tick is posted, and it hides the view.
            if (second >= 0) {
                int minute = second / 60;
                int rest = second % 60;
                String restStr = (rest < 10) ? "0" + rest : "" + rest;
                if (timeView != null) {
                    timeView.setText(minute + ":" + restStr);
                }
                Message message = Message.obtain();
                message.arg1 = second - 1;
                nextSecond = message.arg1;
                message.what = 0;
                handler.sendMessageDelayed(message, 1000);
            } else {
                setVisibility(GONE);
            }
            return false;
        });
        toggleButton.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        // A positive translation means the drawer is slid out by 117dp; a tap moves it back to 0,
        // or out again, and swaps the icon to match.
        if (drawerView.getTranslationX() > 0) {
            drawerView.setTranslationX(0);
            toggleButton.setBackgroundResource(R.drawable.ic_new_year_drawer_open);
        } else {
            drawerView.setTranslationX(DensityUtil.dp(117));
            toggleButton.setBackgroundResource(R.drawable.ic_new_year_drawer_close);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The saved tick is sent at once and the marker reset, so the countdown resumes from the
        // value it had when detached.
        if (pausedSecond != Integer.MIN_VALUE && handler != null) {
            Message message = Message.obtain();
            message.arg1 = pausedSecond;
            message.what = 0;
            pausedSecond = Integer.MIN_VALUE;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a tick that is still waiting is saved; after the countdown ends nothing is stored,
        // so reattaching does not restart it.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
            pausedSecond = nextSecond;
        }
    }

    public void refresh(NewYearAction newYearAction) {
        if (newYearAction == null) return;
        // Treated as seconds by the handler, which divides it by 60 for minutes.
        int nRemainTime = newYearAction.getNRemainTime();
        if (handler != null) {
            // Dropping the pending tick and any paused value keeps two countdowns from running at
            // once.
            handler.removeMessages(0);
        } else {
            initHandler();
        }
        drawerView.setTranslationX(0);
        toggleButton.setBackgroundResource(R.drawable.ic_new_year_drawer_open);
        pausedSecond = Integer.MIN_VALUE;
        // A positive time starts the countdown immediately and shows the view; zero or negative
        // hides it.
        if (nRemainTime > 0) {
            Message message = Message.obtain();
            message.arg1 = nRemainTime;
            nextSecond = nRemainTime;
            message.what = 0;
            handler.sendMessage(message);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
