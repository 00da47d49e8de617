/*
 * Countdown view that shows 3, 2, 1 and then the rob string, each growing from text size 40 to 140
 * while fading, and then calls the RefreshCallback. doAnimator starts the chain, and the end of
 * each AnimatorSet calls it again until the count passes zero.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RefreshCallback;

public class CountAnimatorView extends LinearLayout implements View.OnClickListener {
    private TextView tv;
    private int num;
    private boolean stop = false;

    private RefreshCallback listener;

    public CountAnimatorView(Context context) {
        this(context, null);
    }

    public CountAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(com.zalveren.miaolive.R.layout.view_gift_count_animator, this, true);
        tv = view.findViewById(R.id.text);
        // The countdown starts from 3, and doAnimator resets it to 3 after each completed run.
        num = 3;
        setOnClickListener(this);
    }

    /**
     * Trace: num 3 shows "3" and becomes 2; 2 and 1 follow; 0 shows rob and becomes -1; the next
     * end calls onRefresh and resets num without animating, so the chain stops until doAnimator is
     * called again and needs a listener set by then.
     */
    public void doAnimator() {
        if (stop) {
            return;
        }
        if (num < 0) {
            listener.onRefresh();
            num = 3;
            return;
        }
        if (num == 0) {
            tv.setText(com.zalveren.miaolive.R.string.rob);
        } else {
            tv.setText(String.valueOf(num));
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tv, "textSize", 40f, 140f).setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tv, "alpha", 1f, .2f).setDuration(1000);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv, "alpha", .2f, 0).setDuration(1);
        AnimatorSet set = new AnimatorSet();
        // After the one-second grow-and-fade, the text drops from 0.2 alpha to 0 in 1 ms so it
        // vanishes before the next step's animator starts it again at 1.
        set.play(animator1).with(animator2).before(animator3);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                doAnimator();
            }
        });
        set.start();
        // The decrement happens after start, so each step shows the value that num held before it.
        num--;
    }

    @Override
    public void onClick(View v) {

    }

    public void setListener(RefreshCallback listener) {
        this.listener = listener;
    }

    /**
     * stop is checked only at the start of doAnimator, so the current step finishes; setting it
     * back to false does not restart the chain.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
