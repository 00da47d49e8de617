package com.zalveren.miaolive.ui.banner;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends gifts from a party/chat room and keeps the quick-send button (inflated from its ViewStub on
 * the first normal gift): a tap on it sends the same gift to the same people again.
 */
public class RoomPageController implements QuickSendGift.QuickSendGiftListener {
    private final VideoRoomCallback callback;
    private final FragmentActivity activity;
    private final RoomViewModel room;
    private final ViewStub quickGiftStub;
    private QuickSendGift quickGift;
    private final List<Integer> lastTargets = new ArrayList<>();

    public RoomPageController(VideoRoomCallback callback, FragmentActivity activity, RoomViewModel room, ViewStub quickGiftStub) {
        this.callback = callback;
        this.activity = activity;
        this.room = room;
        this.quickGiftStub = quickGiftStub;
    }

    /**
     * Sends gift to targetIdx, or to every user of toUsers when targetIdx is 0. Package gifts go
     * with flag 2; other gifts make the quick-send button ready.
     */
    public void sendGift(int targetIdx, Gift gift, List<RoomUser> toUsers, View giftPanel) {
        if (gift == null) {
            return;
        }
        lastTargets.clear();
        if (targetIdx != 0) {
            lastTargets.add(targetIdx);
        } else if (toUsers != null) {
            for (RoomUser user : toUsers) {
                lastTargets.add(user.getIdx());
            }
        }
        send(gift);
        if (!gift.isPackageGift()) {
            // The room shows it with the gift once the panel closes.
            getQuickGift();
        }
    }

    private void send(Gift gift) {
        for (int idx : lastTargets) {
            BaseSocket.getInstance().sendGift(idx, gift.getGiftId(), gift.getCount(), gift.getGiftType(),
                    gift.isPackageGift() ? 2 : 0);
        }
    }

    /** The quick-send button; inflated on first use, null when the layout has no stub. */
    public QuickSendGift getQuickGift() {
        if (quickGift == null && quickGiftStub != null && quickGiftStub.getParent() != null) {
            quickGift = (QuickSendGift) quickGiftStub.inflate();
            quickGift.setGiftListener(this);
            quickGift.setCountDownListener(this);
            quickGift.setVisibility(View.GONE);
        }
        return quickGift;
    }

    @Override
    public void sendGift(Gift gift) {
        send(gift);
    }

    @Override
    public void countDownFinish() {
        if (quickGift != null) {
            quickGift.setVisibility(View.GONE);
        }
    }
}
