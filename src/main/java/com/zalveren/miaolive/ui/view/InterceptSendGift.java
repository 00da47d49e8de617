/*
 * Shows the gifts held by GiftQueueManager one at a time as a tappable icon. When the queue holds
 * more than one gift, rotateTask moves currentGift to the next entry every DELAY_MILLIS and
 * reschedules itself while that stays true. A tap reports currentGift to the listener, restarts
 * the rotation timer and plays a short scale pulse. hide(giftId) moves past a departing gift, and
 * hide() clears the queue and the view. The child views are looked up in onFinishInflate, so the
 * layout must be inflated before show or hide is called.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftQueueManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 分段礼物
 */
public class InterceptSendGift extends RelativeLayout {

    /**
     * Interval between automatic switches to the next queued gift.
     */
    public static final int DELAY_MILLIS = 3000;

    private PhotoView giftIcon;
    private TextView tipView;
    private GiftReceiveListener listener;

    private AnimatorSet animatorSet;

    /**
     * The gift now shown and sent on tap; null after hide() and before the first show.
     */
    private Gift currentGift;

    public InterceptSendGift(Context context) {
        this(context, null);
    }

    public InterceptSendGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptSendGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this::onIconClick);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must exist in the inflated layout; until this runs the fields are null.
        giftIcon = findViewById(R.id.gift_icon);
        tipView = findViewById(R.id.tv_tip);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // On a new touch the parent is told not to intercept, so a scrolling container doesn't
            // take the tap away; the result of super is still returned, so normal dispatch to
            // children continues.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setSectionGiftListener(GiftReceiveListener listener) {
        this.listener = listener;
    }

    public void show(int giftId) {

        GiftQueueManager manager = GiftQueueManager.getInstance();
        if (!manager.hasGift(giftId)) return;

        // With more than one gift queued the shown gift is kept and only rotation is set up. It is
        // scheduled when the count is exactly 2, the moment a second gift makes rotation
        // necessary; with three or more it is already scheduled.
        int sectionCount = manager.getGiftList().size();

        if (sectionCount > 1) {
            if (sectionCount == 2) {
                postDelayed(rotateTask, 3000);
            }
            return;
        }

        currentGift = manager.getGift(giftId);

        setVisibility(View.VISIBLE);

        giftIcon.setImageURI(GiftManager.getInstance().getGiftIconUri(giftId));

        // The key is today's date in the default locale's date format, so the tip appears on the
        // first show of each calendar day and the stored false suppresses it for the rest of that
        // day.
        String key = SimpleDateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));

        if (SpUtil.getBoolean(key, true)) {
            SpUtil.putBoolean(key, false);
            tipView.setVisibility(View.VISIBLE);
            postDelayed(this::hideTip, 1500);
        }
    }

    /**
     * Advances circularly: with 3 gifts, index 2 wraps to 0, and index -1 (currentGift not in the
     * list) gives 0. Returns false, changing nothing, only for an empty list.
     */
    private boolean showNextGift(int index, List<Gift> giftList) {

        if (giftList.size() == 0) return false;

        int nextIndex = index + 1;
        if (nextIndex >= giftList.size()) {
            nextIndex = 0;
        }

        currentGift = giftList.get(nextIndex);

        giftIcon.setImageURI(GiftManager.getInstance().getGiftIconUri(currentGift.getGiftId()));
        return true;
    }

    public void hide(int giftId) {
        GiftQueueManager manager = GiftQueueManager.getInstance();
        List<Gift> giftList = manager.getGiftList();
        if (giftList.size() <= 0) return;

        // The index is taken before peekGift runs, so it is the position currentGift had when this
        // call began.
        int index = giftList.indexOf(currentGift);
        Gift gift = manager.peekGift(giftId);

        // Only when the peeked gift is the same object as the one on screen does the view cancel
        // the pending rotation, move to the next gift and, if more than one remains, start a fresh
        // full interval.
        if (gift == currentGift) {
            removeCallbacks(rotateTask);
            showNextGift(index, giftList);
            if (giftList.size() > 1) {
                postDelayed(rotateTask, DELAY_MILLIS);
            }
        }

        // The full hide() runs only when the list is empty at this point.
        if (giftList.size() > 0) return;

        hide();
    }

    /**
     * Clears the shared queue as well as this view's state, so a later show starts from an empty
     * queue.
     */
    public void hide() {
        GiftQueueManager.getInstance().clearGifts();
        removeCallbacks(rotateTask);
        currentGift = null;
        setVisibility(View.GONE);
    }

    private void onIconClick(View view) {
        // Records an analytics event for each tap before hiding the tip and pulsing the icon.
        MobclickAgent.onEvent(getContext(), "room_cutGiftIcon_click");
        tipView.setVisibility(View.GONE);
        playAnimation();
    }

    private void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    private void playAnimation() {
        if (currentGift == null) return;

        List<Gift> sectionGiftList = GiftQueueManager.getInstance().getGiftList();

        if (sectionGiftList.size() == 0) return;

        // Rescheduling rotation on each tap gives the tapped gift a full DELAY_MILLIS on screen
        // before it moves on.
        if (sectionGiftList.size() > 1) {
            removeCallbacks(rotateTask);
            postDelayed(rotateTask, DELAY_MILLIS);
        }

        if (listener != null) {
            listener.onGiftReceived(currentGift);
        }

        // The animator is built once, on the first tap: a 100 ms pulse scaling the icon 1 → 1.1 →
        // 1 on both axes. A running pulse is cancelled so that rapid taps restart it from the
        // beginning.
        if (animatorSet == null) {
            ObjectAnimator animX = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1f, 1.1f, 1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1f, 1.1f, 1f);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animX, animY);
            animatorSet.setDuration(100);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (animatorSet.isRunning()) {
            animatorSet.cancel();

        }
        animatorSet.start();
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    /**
     * Each run shows the gift after currentGift and reposts itself while more than one gift
     * remains; an empty list stops the cycle.
     */
    private Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            List<Gift> giftList = GiftQueueManager.getInstance().getGiftList();
            int index = giftList.indexOf(currentGift);

            if (!showNextGift(index, giftList)) return;

            if (giftList.size() > 1) {
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };
}
