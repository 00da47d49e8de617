/*
 * Users wait first in, first out, and showFull keeps a second entry from starting while one plays.
 * One banner TextView is reused: it slides in from past the right edge in 500 ms, holds 2000 ms,
 * slides out past the left edge in 500 ms, then turns invisible. The flag is cleared before the
 * listener runs, so the listener can call showFullEnter for the next user. stopAnim, also run on
 * detach, cuts the banner short and keeps the queue.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomUser;

import java.util.LinkedList;

/**
 * Full-width entry banner of VIP users: users are queued with addVipUser, and each
 * showFullEnter plays the next one (the banner slides in, stays, slides out), then tells the
 * listener that user's entry is over. Nothing plays while one is showing or the queue is empty.
 */
public class ShowFullEnterView extends FrameLayout {

    private final LinkedList<RoomUser> vipUsers = new LinkedList<>();
    private final TextView banner;
    private ShowFullListener showFullListener;
    private AnimatorSet animator;
    private boolean showFull;

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new TextView(context);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(14);
        banner.setSingleLine(true);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        banner.setPadding(padding, 0, padding, 0);
        // Horizontal gradient from opaque orange on the left to fully transparent on the right,
        // with 20dp rounded corners.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFF6F00, 0x00FF6F00});
        background.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        banner.setBackground(background);
        banner.setVisibility(INVISIBLE);
        // 40dp high, as wide as its text, centered vertically in this layout.
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT,
                Math.round(40 * getResources().getDisplayMetrics().density), Gravity.CENTER_VERTICAL));
    }

    public void setShowFullListener(ShowFullListener showFullListener) {
        this.showFullListener = showFullListener;
    }

    public void addVipUser(RoomUser user) {
        // null users are dropped, so the user taken by showFullEnter is never null.
        if (user != null) {
            vipUsers.add(user);
        }
    }

    public void clearVipList() {
        vipUsers.clear();
    }

    public boolean isShowFull() {
        return showFull;
    }

    public void showFullEnter() {
        if (showFull || vipUsers.isEmpty()) {
            return;
        }
        RoomUser user = vipUsers.poll();
        showFull = true;
        setVisibility(VISIBLE);
        banner.setText(user.getNickname() + " 进入了直播间");
        banner.setVisibility(VISIBLE);
        // The offsets use the larger of the view and screen widths, so the banner starts and ends
        // fully off screen even before layout.
        float width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        ObjectAnimator in = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, width, 0f).setDuration(500);
        // A 0-to-0 animation fills the 2000 ms hold in the sequence; a whole entry takes 3000 ms.
        ObjectAnimator stay = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, 0f, 0f).setDuration(2000);
        ObjectAnimator out = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, 0f, -width).setDuration(500);
        animator = new AnimatorSet();
        animator.playSequentially(in, stay, out);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener runs, so a showFullEnter call made from the listener
                // is not turned away.
                showFull = false;
                banner.setVisibility(INVISIBLE);
                if (showFullListener != null) {
                    showFullListener.onFullEnter(user);
                }
            }
        });
        animator.start();
    }

    /**
     * Ends the banner now, without telling the listener.
     */
    public void stopAnim() {
        if (animator != null) {
            // Listeners are removed first so cancel does not run the end callback and the listener
            // is not told.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        showFull = false;
        banner.setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    /**
     * Told when a user's entry banner has finished.
     */
    public interface ShowFullListener {
        void onFullEnter(RoomUser roomUser);
    }

    /**
     * {@link ShowFullListener} under the names some screens implement: the entry is over, so the
     * screen shows the user's entry line in the chat.
     */
    public interface OnShowFullListener extends ShowFullListener {
        void showUserEnterChat(RoomUser user);

        /**
         * Bridges the base callback to showUserEnterChat, so implementers write only that method.
         */
        @Override
        default void onFullEnter(RoomUser roomUser) {
            showUserEnterChat(roomUser);
        }
    }
}
