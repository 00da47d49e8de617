/*
 * Floating gift shortcut that shows one gift from a shared loop list and, when tapped, hands that
 * gift to a callback and pulses the icon. When the list holds more than one gift, a posted
 * Runnable rotates the shown gift every three seconds and wraps to the first after the last.
 * GiftLoopManager owns the list; this view tracks only currentGift, and the rotation, tap and hide
 * paths find it by its position in that list. Once per calendar date a follow button appears for
 * 1.5 seconds.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.manager.GiftLoopManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftQueueManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FollowSendGift extends RelativeLayout {
    /**
     * Delay between gift rotations, also used after a tap or a send.
     */
    public static final int DELAY_MILLIS = 3000;
    private PhotoView animView;
    private PhotoView giftIcon;
    private TextView followButton;

    private Gift currentGift;
    private GiftSelectCallback followGiftListener;

    private AnimatorSet scaleAnimator;

    private Runnable switchGiftTask;

    public FollowSendGift(Context context) {
        this(context, null);
    }

    public FollowSendGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Moves to the next gift and reposts itself while the list has more than one entry. If
        // currentGift is gone from the list, indexOf gives -1 and the first gift is shown next.
        switchGiftTask = new Runnable() {
            @Override
            public void run() {
                GiftLoopManager giftLoopManager = GiftLoopManager.getInstance();
                List<Gift> giftList = giftLoopManager.getGiftList();
                int currentGiftIndex = giftList.indexOf(currentGift);
                if (!showNextGift(currentGiftIndex, giftList)) {
                    return;
                }
                if (giftList.size() > 1) {
                    postDelayed(this, DELAY_MILLIS);
                }

            }
        };
    }

    public FollowSendGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The whole view is the click target.
        setOnClickListener(this::onFollowClick);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animView = findViewById(R.id.follow_anim);
        giftIcon = findViewById(R.id.follow_gift);
        followButton = findViewById(R.id.follow_btn);
    }

    /**
     * Does nothing when the manager has no gift at index. With two or more gifts the current one
     * is kept: exactly two schedules rotation, and more schedule nothing here.
     */
    public void show(int index) {
        // True when the gift queue is empty; the shortcut is hidden while the queue holds entries.
        boolean isVisible = CommonUtil.isListEmpty(GiftQueueManager.getInstance().getQueue());
        GiftLoopManager giftLoopManager = GiftLoopManager.getInstance();
        if (!giftLoopManager.hasGift(index)) {
            return;
        }
        List<Gift> giftList = giftLoopManager.getGiftList();
        int size = giftList.size();
        if (size > 1) {
            if (size == 2) {
                postDelayed(switchGiftTask, DELAY_MILLIS);
            }
            return;
        }
        currentGift = giftLoopManager.getGift(index);
        setVisibility(isVisible ? VISIBLE : GONE);
        giftIcon.setImageURI(GiftManager.getInstance().getGiftUri(index));

        animView.setWebpAnim(R.drawable.anim_follow_send_gift);

        // The locale date string is the preference key, so a new date defaults to true and shows
        // the button, which is then stored as false for that date.
        String date = SimpleDateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
        if (SpUtil.getBoolean(date, true)) {
            SpUtil.putBoolean(date, false);
            followButton.setVisibility(VISIBLE);
            postDelayed(this::hideFollowButton, 1500);
        }
    }

    /**
     * Logs an analytics event, hides the follow button and runs the send animation.
     */
    private void onFollowClick(View v) {
        MobclickAgent.onEvent(getContext(), "room_followIconButton_click");
        followButton.setVisibility(GONE);
        startFollowAnimation();
    }

    private void hideFollowButton() {
        followButton.setVisibility(GONE);
    }

    /**
     * Restarts the rotation delay when several gifts loop, so a tapped gift stays a full 3 s. It
     * then passes the gift to the listener and scales the icon to 110% and back in 100 ms,
     * building the AnimatorSet once and reusing it.
     */
    private void startFollowAnimation() {
        if (currentGift == null) {
            return;
        }

        GiftLoopManager giftLoopManager = GiftLoopManager.getInstance();
        List<Gift> giftList = giftLoopManager.getGiftList();
        if (giftList.size() == 0) {
            return;
        }
        if (giftList.size() > 1) {
            removeCallbacks(switchGiftTask);
            postDelayed(switchGiftTask, DELAY_MILLIS);
        }
        if (null != followGiftListener) {
            followGiftListener.onGiftSelected(currentGift);
        }

        if (null == scaleAnimator) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1.0f, 1.1f, 1.0f);
            scaleAnimator = new AnimatorSet();
            scaleAnimator.playTogether(scaleX, scaleY);
            scaleAnimator.setDuration(100);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        scaleAnimator.start();
    }

    /**
     * Picks the gift after currentGiftIndex and wraps to index 0: index 2 in a list of 3 goes to
     * 0. Returns false only for an empty list.
     */
    private boolean showNextGift(int currentGiftIndex, List<Gift> giftList) {
        if (0 == giftList.size()) {
            return false;
        }
        if (currentGiftIndex + 1 < giftList.size()) {
            currentGift = giftList.get(currentGiftIndex + 1);
        } else {
            currentGift = giftList.get(0);
        }
        giftIcon.setImageURI(GiftManager.getInstance().getGiftUri(currentGift.getGiftId()));
        return true;
    }

    /**
     * When the manager maps the sent gift id to the shown gift, moves straight to the next one and
     * restarts the rotation timer. The view is fully hidden only when the list is empty.
     */
    public void hide(int sendGiftId) {
        GiftLoopManager giftLoopManager = GiftLoopManager.getInstance();
        List<Gift> giftList = giftLoopManager.getGiftList();
        if (giftList.size() <= 0) {
            hide();
            return;
        }
        int currentGiftIndex = giftList.indexOf(currentGift);
        if (giftLoopManager.getCurrentGift(sendGiftId) == currentGift) {
            removeCallbacks(switchGiftTask);
            showNextGift(currentGiftIndex, giftList);
            if (giftList.size() > 1) {
                postDelayed(switchGiftTask, DELAY_MILLIS);
            }
        }

        if (giftList.size() > 0) {
            return;
        }
        hide();
    }

    /**
     * Clears the shared loop list, stops rotation, forgets the current gift and stops the
     * animation before hiding.
     */
    public void hide() {
        GiftLoopManager.getInstance().clear();
        removeCallbacks(switchGiftTask);
        currentGift = null;
        animView.stopWebAnim();
        setVisibility(GONE);
    }

    /**
     * Starts or stops the animation together with showing or hiding the view.
     */
    public void isOpenView(boolean boo) {
        if (boo) {
            animView.startWebAnim();
        } else {
            animView.stopWebAnim();
        }
        this.setVisibility(boo ? VISIBLE : GONE);
    }

    public void setFollowGiftListener(GiftSelectCallback followGiftListener) {
        this.followGiftListener = followGiftListener;
    }
}
