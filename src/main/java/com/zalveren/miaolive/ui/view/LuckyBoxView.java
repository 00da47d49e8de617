/*
 * The entry view for the lucky box: it shows experience progress, key count and cash pool, plus a
 * box image that shakes every five seconds. onFinishInflate must find the child views before
 * initData or any refresh method runs. initData stores the box in the static luckyBox shared by
 * all instances, fills the views and starts the shake loop. The refresh methods update the views
 * and the shared box; reset and detaching stop the loop, and reset also clears the shared box.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.LuckyBox;

/**
 * 百宝箱
 * 幸运宝箱入口
 */

public class LuckyBoxView extends LinearLayout {

    private TextView keyCountView;
    private TextView cashPoolView;
    private android.widget.ProgressBar progressBar;
    private ImageView luckyBoxImage;
    private Animator animator;

    /**
     * Static, so every instance reads and writes the same box, and reset sets it to null for all
     * of them.
     */
    public static LuckyBox luckyBox;

    public LuckyBoxView(Context context) {
        super(context);
    }

    public LuckyBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        luckyBoxImage = findViewById(R.id.iv_lucky_box);
        progressBar = (android.widget.ProgressBar) findViewById(R.id.progress);
        keyCountView = findViewById(R.id.tv_key_count);
        cashPoolView = findViewById(R.id.tv_cash_pool_count);
    }

    /**
     * Set by initData and not cleared by reset.
     */
    private boolean initialized;
    public void initData(LuckyBox luckyBox) {

        if (luckyBox == null) return;
        initialized = true;

        LuckyBoxView.luckyBox = luckyBox;

        // The max is set only here; refreshData changes only the progress.
        progressBar.setMax(luckyBox.getTotalExp());
        progressBar.setProgress(luckyBox.getCurExp());

        // The key count is shown with an X prefix, so 3 becomes X3.
        keyCountView.setText("X" + luckyBox.getKeyCount());

        cashPoolView.setText(String.valueOf(luckyBox.getCashPoolCount()));

        if (animator == null) {
            // The rotation swings between -5 and 5 degrees over 100 ms, repeated 10 times in
            // reverse, so one shake lasts about 1.1 s. The animator is built once and reused by
            // later calls.
            ObjectAnimator animator = ObjectAnimator.ofFloat(luckyBoxImage, "rotation", -5, 5);
            animator.setDuration(100);
            animator.setRepeatCount(10);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            this.animator = animator;
        }

        if (animator.isRunning()) {
            animator.cancel();
        }

        animator.start();

        // Removing the callback first keeps repeated initData calls from running several 5-second
        // loops at once.
        removeCallbacks(animRunnable);
        postDelayed(animRunnable, 5000);
    }

    public void refreshData(LuckyBox luckyBox) {

        if (luckyBox == null) return;

        // The shared box is only updated if initData has run since the last reset. Only the
        // progress changes, not the max.
        if (LuckyBoxView.luckyBox != null) {
            LuckyBoxView.luckyBox.set(luckyBox);
        }

        // The views show the argument's values even when the shared box is null.
        progressBar.setProgress(luckyBox.getCurExp());

        keyCountView.setText("X" + luckyBox.getKeyCount());

        cashPoolView.setText(String.valueOf(luckyBox.getCashPoolCount()));
    }

    public void refreshCashPool(long cashPool) {

        // Ignored before initData or after reset, because the shared box is null then.
        if (luckyBox == null) return;

        LuckyBoxView.luckyBox.setCashPoolCount(cashPool);
        cashPoolView.setText(String.valueOf(cashPool));
    }

    public void refreshKeyCount(int keyCount) {
        // Does nothing if called before initData or after reset.
        if (luckyBox == null) return;

        luckyBox.setKeyCount(keyCount);
        keyCountView.setText("X" + luckyBox.getKeyCount());
    }

    public LuckyBox getLuckyBox() {

        if (luckyBox != null) {
            // totalExp is overwritten with the progress bar's max, the value last passed to
            // initData, before the box is returned.
            luckyBox.setTotalExp(progressBar.getMax());
        }
        return luckyBox;
    }

    public boolean isInit() {
        return initialized;
    }

    @Override
    protected void onDetachedFromWindow() {

        // Stops the loop and the current shake, so nothing keeps running on a detached view.
        removeCallbacks(animRunnable);

        cancelAnimator(animator);

        super.onDetachedFromWindow();
    }

    private void cancelAnimator(Animator animator) {

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void reset() {

        removeCallbacks(animRunnable);

        cancelAnimator(animator);

        luckyBox = null;
    }

    Runnable animRunnable = new Runnable() {

        @Override
        public void run() {
            Animator animator = LuckyBoxView.this.animator;

            // Cancels first so that a shake still in progress restarts from the beginning.
            cancelAnimator(animator);

            if (animator != null) {
                animator.start();
            }
            // Reposts itself, so the shake repeats every 5000 ms until removeCallbacks is called
            // in initData, reset or onDetachedFromWindow.
            postDelayed(this, 5000);
        }
    };
}
