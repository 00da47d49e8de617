package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.model.Gift;

/**
 * Quick resend button of the last gift: it shows the gift with a ring counting down
 * {@link #COUNT_DOWN} ms. A tap sends the gift again through the gift listener and restarts the
 * count; when the count runs out the button hides and the count-down listener is told.
 * getCurrentProgress is the part of the count left (100 just after a start, 0 when idle).
 */
public class QuickSendGift extends FrameLayout {

    public static final long COUNT_DOWN = 5000;

    private final ImageView giftIcon;
    private final TextView coinText;
    private final RoundProgressBar progressBar;
    private Gift gift;
    private ValueAnimator countDown;
    private QuickSendGiftListener giftListener;
    private CountDownListener countDownListener;

    public QuickSendGift(Context context) {
        this(context, null);
    }

    public QuickSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        progressBar = new RoundProgressBar(context);
        int ring = Math.round(56 * density);
        addView(progressBar, new LayoutParams(ring, ring, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        giftIcon = new ImageView(context);
        int icon = Math.round(40 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(icon, icon);
        iconParams.topMargin = Math.round(8 * density);
        content.addView(giftIcon, iconParams);
        coinText = new TextView(context);
        coinText.setTextColor(Color.WHITE);
        coinText.setTextSize(10);
        content.addView(coinText);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        progressBar.setMax(100);
        setOnClickListener(v -> {
            if (gift != null && giftListener != null) {
                giftListener.sendGift(gift);
            }
            startCountDown();
        });
        setVisibility(GONE);
    }

    public void setGiftListener(QuickSendGiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * Shows the button for this gift and starts the count. A null gift changes nothing.
     */
    public void showQuickGift(Gift gift) {
        if (gift == null) {
            return;
        }
        this.gift = gift;
        Glide.with(this).load(gift.getIcon()).into(giftIcon);
        setVisibility(VISIBLE);
        startCountDown();
    }

    /**
     * The balance shown under the gift.
     */
    public void refreshCoinCount(String cash) {
        coinText.setText(cash);
    }

    public int getCurrentProgress() {
        return progressBar.getProgress();
    }

    /**
     * Stops the count and hides the button, without telling the listener.
     */
    public void reset() {
        cancelCountDown();
        progressBar.setProgress(0);
        setVisibility(GONE);
    }

    private void startCountDown() {
        cancelCountDown();
        countDown = ValueAnimator.ofInt(100, 0);
        countDown.setDuration(COUNT_DOWN);
        countDown.setInterpolator(new LinearInterpolator());
        countDown.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
        countDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                setVisibility(GONE);
                if (countDownListener != null) {
                    countDownListener.countDownFinish();
                }
            }
        });
        progressBar.setProgress(100);
        countDown.start();
    }

    private void cancelCountDown() {
        if (countDown != null) {
            countDown.removeAllListeners();
            countDown.cancel();
            countDown = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public interface CountDownListener {
        void countDownFinish();
    }

    /**
     * Sends the gift again; the screen also hears the end of the count.
     */
    public interface QuickSendGiftListener extends CountDownListener {
        void sendGift(Gift gift);
    }
}
