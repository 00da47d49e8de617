package com.zalveren.miaolive.live;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.activity.UserCenterActivity;

/**
 * Layer between {@link TopLayerFragmentImpl} and {@link TopLayerFragment}: routes the room menu's
 * choice to the popup-item handler and holds the heart (like) countdown that TopLayerFragment
 * starts when the room reports likes (message 20020).
 */
public abstract class TopLayerClickFragment extends TopLayerFragmentImpl {

    /**
     * Counts down the hearts of one like message: each tick shows one heart through
     * {@link #onHeartTick()}, until the total time is over.
     */
    public class HeartTimer extends CountDownTimer {

        public HeartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                onHeartTick();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * The room menu (LiveRoomMenuPopup) reports the chosen item when it closes: send message, font
     * size, sticker, beauty, lock room or dynamic sticker, all handled by onPopupItemClick.
     */
    @Override
    public void onSelect(int action) {
        onPopupItemClick(action);
    }

    /**
     * A screen shown over the room under this tag, or null. The end-of-live screens are added to
     * the activity's fragment manager (LiveBroadcastFragment), so that is where this looks.
     */
    protected Fragment findDialogByTag(String tag) {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the profile page of a user (for example the sender of a gift). */
    protected void openUserCenter(int userIdx) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            startActivity(UserCenterActivity.getIntent(activity, userIdx));
        }
    }

    /** Shows one heart; called on every tick of a running {@link HeartTimer}. */
    protected void onHeartTick() {
    }
}
