/*
 * Carries out the lottery dialog's actions on the room overlay it was built with: gift sends,
 * recharge, opening the gift panel for an anchor, chat messages and sharing. Before the panel
 * opens, anchors are looked up in the overlay's room view model and set as RoomUserManager's
 * target user.
 */
package com.zalveren.miaolive.live;

import android.view.View;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.umeng.analytics.MobclickAgent;

class LotteryListener implements JoinLotteryDialogFragment.LotteryCallback
{
    final TopLayerFragmentImpl fragment;

    LotteryListener(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendGift(Gift gift, int giftReceiverId) {
        // The receiver id is passed on as the first argument of sendGiftToUsers, which that method
        // names type.
        fragment.sendGiftToUsers(giftReceiverId, gift);
    }

    @Override
    public void onRecharge(long notifyId) {
        // The notify id is not passed on; the overlay runs its own recharge flow.
        fragment.onRechargeClick();
    }

    @Override
    public void onSendGiftToAnchor(Gift gift, int anchorId) {
        RoomUser anchorUser = fragment.roomViewModel.findAnchorById(anchorId);
        // If the anchor is not in the room, the previous target stays and the panel still opens.
        if (anchorUser != null) {
            RoomUserManager.getInstance().setTargetUser(anchorUser);
        }
        fragment.showGiftPanel(gift, true);
    }

    @Override
    public void onSendMessage(String message) {
        if (fragment.sessionController != null) {
            fragment.sessionController.sendMessage(message, null);
        }
    }

    /**
     * showGiftPanel picks the gift before the panel's first layout, when its cells are not there
     * yet: the gift, with the count it carries, is picked once the panel is laid out.
     */
    @Override
    public void onOpenGiftPanel(Gift gift, int anchorId) {
        RoomUser anchorUser = fragment.roomViewModel.findAnchorById(anchorId);
        if (anchorUser != null) {
            RoomUserManager.getInstance().setTargetUser(anchorUser);
        }
        fragment.showGiftPanel(gift, true);
        GiftPanelView panel = fragment.giftPanelView;
        if (gift != null && panel != null) {
            int count = gift.getCount();
            // The listener removes itself on the first layout, so the gift is picked only once,
            // and post defers the pick until that layout pass has finished.
            panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    panel.removeOnLayoutChangeListener(this);
                    panel.post(() -> pickGift(panel, gift, count));
                }
            });
        }
    }

    /** Picks the gift on the panel; its cell shows the count, as a tap on it does. */
    private static void pickGift(GiftPanelView panel, Gift gift, int count) {
        panel.updateGift(gift);
        Gift picked = panel.selectCurrentGift();
        View cell = panel.getGiftViewPager().getSelectedItemView();
        // The count is applied only when the selected gift is this gift and the count is above 0.
        // A count of 5 sets the gift's count to 5 and the cell label to X5.
        if (picked != null && picked.getGiftId() == gift.getGiftId() && count > 0 && cell != null) {
            picked.setCount(count);
            ((TextView) cell.findViewById(R.id.tvNum)).setText("X" + count);
        }
    }

    @Override
    public void onShare() {
        // A share first follows the watched anchor if it is not followed yet. The follow result is
        // ignored, and failures show a toast. The click is logged to Umeng and the share sheet
        // opens whether or not the follow succeeds.
        if (!FollowManager.getInstance().isFollowed(fragment.roomViewModel.getWatchAnchorId())) {
            LiveApi.followUser(fragment.roomViewModel.getWatchAnchorId(), 1).to(RxLife.toMain(fragment))
                    .subscribe(followCode -> {
                    }, ShowToastErrorHandler.instance);
        }
        MobclickAgent.onEvent(fragment.getActivity(), "room_share_click");
        fragment.showShareDialog(new ShareBottomDialogFragment(fragment.roomViewModel.getWatchAnchorId()));
    }
}
