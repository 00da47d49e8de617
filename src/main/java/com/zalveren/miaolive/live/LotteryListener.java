package com.zalveren.miaolive.live;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.umeng.analytics.MobclickAgent;

class LotteryListener implements JoinLotteryDialogFragment.LotteryCallback
{
    final TopLayerFragmentImpl fragment;

    LotteryListener(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    /**
     * giftReceiverId is passed on as the type argument of sendGiftToUsers.
     */
    @Override
    public void onSendGift(Gift gift, int giftReceiverId) {
        fragment.sendGiftToUsers(giftReceiverId, gift);
    }

    /**
     * notifyId is ignored. Recharge follows the same tourist and phone-binding rules as the
     * button.
     */
    @Override
    public void onRecharge(long notifyId) {
        fragment.onRechargeClick();
    }

    /**
     * If the anchor is not found, the panel opens with the previous target.
     */
    @Override
    public void onSendGiftToAnchor(Gift gift, int anchorId) {
        RoomUser anchorUser = fragment.roomViewModel.findAnchorById(anchorId);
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

    @Override
    public void onOpenGiftPanel(Gift gift, int anchorId) {
        RoomUser anchorUser = fragment.roomViewModel.findAnchorById(anchorId);
        if (anchorUser != null) {
            RoomUserManager.getInstance().setTargetUser(anchorUser);
        }
        fragment.showGiftPanel(gift, true);
    }

    @Override
    public void onShare() {
        if (!FollowManager.getInstance().isFollowed(fragment.roomViewModel.getWatchAnchorId())) {
            LiveApi.followUser(fragment.roomViewModel.getWatchAnchorId(), 1).to(RxLife.toMain(fragment))
                    .subscribe(followCode -> {
                    }, ShowToastErrorHandler.instance);
        }
        MobclickAgent.onEvent(fragment.getActivity(), "room_share_click");
        fragment.showShareDialog(new ShareBottomDialogFragment(fragment.roomViewModel.getWatchAnchorId()));
    }
}
