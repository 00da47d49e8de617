/*
 * Base room overlay fragment that turns taps from user cards, popups, the gift panel and PK views
 * into dialogs, gift sends and socket commands. Many user actions funnel into a few helpers.
 * onUserEnter opens the chat input for a user, updateGiftPanelUser and showGiftPanel set the gift
 * target through RoomUserManager, and sendGiftToUsers lazily builds the RoomPageController that
 * does the sending. The chat input is bound lazily by initLayoutViews, so callers check
 * inputContainer again after calling it. Inherited fields such as inputContainer, atEditText,
 * roomUser, guardUserIdx and quickSendGift hold the state these paths share.
 */
package com.zalveren.miaolive.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.MultiGift;
import com.zalveren.miaolive.model.MultiGiftBean;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorSettingDF;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.BeautyStickerDF;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.ChatActionPopup;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.struct.StructParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zalveren.miaolive.ui.banner.RoomPageController;

import kotlin.Unit;

public abstract class TopLayerFragmentImpl extends TopPopupFragment implements View.OnClickListener, QuickSendGift.CountDownListener, RoomUserListener {

    protected BarrageLimit barrageLimit;

    /**
     * Right-hand tip text, looked up in initLayoutViews and handed to the session controller
     * together with the input container.
     */
    protected TextView tipTextView;


    /**
     * 参与抽奖项弹窗
     */
    protected JoinLotteryDialogFragment joinLotteryDialog;

    /**
     * Created on the first tap of popup item 277 and kept, so later taps reuse the same dialog
     * object.
     */
    private BeautyStickerDF beautyStickerDialog;

    /**
     * Quick-message hook for the room avatar: the chosen text goes straight to the session
     * controller's sendText, without passing through the input box.
     */
    private void showFasterMessage(String msg) {
        sessionController.sendText(msg);
    }

    /**
     * Looks up the bottom input container and the tip view from rootView. The popup and user-card
     * paths call it only while inputContainer is null, then check again and stop if the layout has
     * no input.
     */
    protected void initLayoutViews() {
        inputContainer = rootView.findViewById(R.id.liveBroadcastBottomInput);
        tipTextView = rootView.findViewById(R.id.rightTip);
        // The overlay's chat input panel (made with the overlay) is bound when the input is first shown.
        if (inputContainer == null) {
            return;
        }

        // Reached only when a container exists, so the session controller and the avatar's
        // quick-message hook are wired only once the input is there.
        sessionController.attach(getActivity(), inputContainer, roomAvatar, tipTextView);
        roomAvatar.setFasterMsgInterface(this::showFasterMessage);
    }

    /**
     * Nothing happens if the watched anchor is not in the room. guardUserIdx is reset to 0 before
     * the guard list request, and updateGuardInfo may replace it.
     */
    protected void refreshAnchorInfo() {
        RoomUser user = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (user == null) return;

        // The content frame shows only for an anchor with a star level above 0 for whom
        // isMiaoliveAnchor is true; a level of 0 hides it.
        if (user.getStarLevel() > 0 && user.isMiaoliveAnchor()) {
            contentFrame.setVisibility(View.VISIBLE);
        } else {
            contentFrame.setVisibility(View.GONE);
        }
        guardUserIdx = 0;

        // The guard list answer goes to updateGuardInfo, and errors go through
        // TopLayerErrorHandler to onGuardError. The stream is bound to this fragment by
        // RxLife.toMain and kept with addDisposable.
        addDisposable(LiveApi.getGuardListInfo(roomViewModel.getWatchAnchorId(), 3)
                .to(RxLife.toMain(this))
                .subscribe(this::updateGuardInfo, new TopLayerErrorHandler(this)));
    }

    /**
     * The badge image shows only when the watched anchor is followed and has a star level above 0.
     * If the anchor is not in the room, the image keeps its current visibility.
     */
    protected void refreshStarBadge() {
        int watchAnchorId = roomViewModel.getWatchAnchorId();
        RoomUser anchor = roomViewModel.findAnchorById(watchAnchorId);
        if (anchor != null) {
            if (FollowManager.getInstance().isFollowed(watchAnchorId) && roomViewModel.findAnchorById(watchAnchorId).getStarLevel() > 0) {
                backgroundImage.setVisibility(View.VISIBLE);
            } else {
                backgroundImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRechargeClick() {
        // Exactly one path runs. Tourists get the login prompt, or nothing if there is no main
        // dialog. Users who still need a phone get the binding dialog. MoreIn-channel users get
        // the H5 recharge activity, and everyone else gets the web recharge dialog.
        if (User.get().isTourist()) {
            if (getMainDialogFragment() != null) {
                getMainDialogFragment().showTouristLogin();
            }
        } else {
            if (needsPhoneBinding()) {
                BindingPhoneDialogFragment bindingPhoneDialogFragment = new BindingPhoneDialogFragment();
                bindingPhoneDialogFragment.showIfAbsent(getChildFragmentManager());
            } else {
                //跳转充值
                if (AppChannel.isMoreInChannel()) {
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                    return;
                }

                WebRechargeDialogFragment.newInstance(getActivity())
                        .showIfAbsent(getChildFragmentManager());
            }
        }
    }

    private boolean needsPhoneBinding() {
        // True only when the account has no bound phone and AppChannel.isOverseasOrMoreIn is
        // false; both conditions must hold.
        return !User.get().isBindPhone() && !AppChannel.isOverseasOrMoreIn();
    }

    @Override
    public void onSendGiftClick(Gift gift) {
        // Tourists get the bind dialog instead of a send; everyone else sends to the current
        // targets through sendGift, which passes type 0.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.showWithRoomFlag(getActivity(), true);
        } else {
            sendGift(gift);
        }
    }

    @Override
    public void onTopLayerClose() {
        setTopLayerShown(false);
    }

    /**
     * Dispatches popup item codes 272 to 277 to their actions; any other code only restores the
     * popup layout. Code 272 opens the chat input, 273 the font size popup, 274 the sticker
     * template, 275 the beauty panel, 276 the gift-room settings and 277 the sticker dialog.
     */
    @Override
    public void onPopupItemClick(int type) {
        switch (type) {
            case 272:
                // currentPopup is cleared first. The shade, barrage count and background are shown
                // before the input container is checked.
                TopPopupFragment.currentPopup = -1;
                inputShadeView.setVisibility(View.VISIBLE);
                // The remaining-barrage line appears only when the count is above 0; at 0 the view
                // keeps whatever visibility it had.
                if (remainingBarrageCount > 0) {
                    barrageCountView.setText(getString(R.string.barrage_remaining_count, remainingBarrageCount));
                    barrageCountView.setVisibility(View.VISIBLE);
                }
                inputBackground.setVisibility(View.VISIBLE);
                // The input is bound lazily. If the layout still has no container after
                // initLayoutViews, the method stops with the shade and background already shown.
                if (null == inputContainer) {
                    initLayoutViews();
                }
                if (null == inputContainer) {
                    return;
                }
                // atEditText is refreshed from the session controller here; onUserTop and
                // onDismiss2 do nothing until it has been set.
                if (sessionController != null) {
                    atEditText = sessionController.getInputEditText();
                }
                inputContainer.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                // Focus and the soft keyboard are requested only for a visible edit text.
                if (atEditText != null && atEditText.getVisibility() == View.VISIBLE) {
                    atEditText.requestFocus();
                    KeyboardUtils.showSoftInput(atEditText, 100);
                }
                break;
            case 273:
                showFontSizePopup();
                break;
            case 274:
                showStickerTemplate();
                break;
            case 275:
                // The broadcast fragment is found by its simple class name, used as a tag in the
                // parent fragment's own manager. If it is not found, the tap does nothing.
                LiveBroadcastFragment broadcastFragment = (LiveBroadcastFragment) getParentFragment()
                        .getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (broadcastFragment != null) {
                    broadcastFragment.showBeauty();
                }
                break;
            case 276:
                showGiftRoomSettings();
                break;
            case 277:
                // Each tap shows the kept dialog if it is absent and adds onStickerSelected as a
                // dismiss listener, which restores the popup layout.
                if (beautyStickerDialog == null) {
                    beautyStickerDialog = new BeautyStickerDF();
                }
                beautyStickerDialog.showIfAbsent(getChildFragmentManager());
                beautyStickerDialog.addDismissListener(this::onStickerSelected);
                break;
            default:
                restorePopupLayout();
                break;
        }
    }

    // Restores the popup layout once the sticker dialog reports back
    private void onStickerSelected(String stickerUrl) {
        restorePopupLayout();
    }

    /**
     * Stores the layout's top edge, in screen coordinates, into screenHeight. A channel whose top
     * is 1200 px down the screen sets screenHeight to 1200. A null layout leaves the value
     * unchanged.
     */
    protected void recordGiftChannelY(GiftChannelLayout layout) {
        if (layout == null) return;
        int[] location = new int[2];
        layout.getLocationOnScreen(location);

        screenHeight = location[1];
    }

    @Override
    public void onQuickGiftShow(Gift gift) {
        QuickSendGift localQuickSendGift = quickSendGift;
        if (localQuickSendGift != null) {
            localQuickSendGift.showQuickGift(gift);
            if (localQuickSendGift.getVisibility() == View.VISIBLE) {
                giftControlStub.setVisibility(View.GONE);
            }
        }
        if (giftChannelLayout != null) {
            // The channel position is re-read from a post 100 ms later, so the reading comes after
            // the quick-send change has been laid out.
            giftChannelLayout.postDelayed(this::updateGiftChannelPosition, 100);
        }
        restorePopupLayout();
    }

    // Records the gift channel's on-screen Y position
    private void updateGiftChannelPosition() {
        recordGiftChannelY(giftChannelLayout);
    }

    @Override
    public void onDismiss2() {
        AtEditText localAtEditText = this.atEditText;
        if (localAtEditText == null) {
            return;
        }
        localAtEditText.setText(
                localAtEditText.getText().toString().replace("@", ""));
    }

    /**
     * Returns null as the Unit result that TopLayerCloseAction passes back to its Kotlin caller.
     */
    private Unit closeAllTopLayers() {
        restorePopupLayout();
        return null;
    }

    /**
     * Shown in the parent fragment's manager. Its callback closes the top layers through
     * TopLayerCloseAction, and currentPopup is set to 8.
     */
    private void showGiftRoomSettings() {
        GiftRoomAnchorSettingDF fragment = GiftRoomAnchorSettingDF.newInstance();
        fragment.showIfAbsent(getParentFragmentManager());
        fragment.setCallback(new TopLayerCloseAction(this));
        TopPopupFragment.currentPopup = 8;
    }


    @Override
    public void showUpLevelReward() {
        new UpLevelRewardDf().requestRewards(getParentFragmentManager(), 0);
    }

    /**
     * Shared by the @, top and kick card actions. It closes the card and any quick-gift popup,
     * opens the chat input with the user as reply target, and remembers the user in roomUser.
     * Without an input in the layout, it stops after closing the popups.
     */
    @Override
    public void onUserEnter(RoomUser user) {
        dismissUserCard();
        dismissQuickGift();
        if (null == inputContainer) {
            initLayoutViews();
        }
        if (null == inputContainer) {
            return;
        }
        inputContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        if (sessionController != null) {
            sessionController.setReplyTarget(user);
        }
        roomUser = user;
    }

    /** The card's "@TA": the input opens with the user as the reply target. */
    @Override
    public void onAtUser(RoomUser user) {
        onUserEnter(user);
    }

    /** The card's silence items: muting for that many minutes, after the confirmation. */
    @Override
    public void onSilenceUser(RoomUser user, int minutes) {
        onUserUpdate(user, minutes);
    }

    /** The card's manager item: the user becomes a room manager (led 60), or stops being one. */
    @Override
    public void onSetManager(RoomUser user) {
        // A user whose led is 60 gets 0 and any other led gets 1; onUserLeave always sends 1.
        BaseSocket.getInstance().operateViceOwner(user.getIdx(), user.getLed() == 60 ? 0 : 1);
        dismissUserCard();
    }

    /**
     * The card's follow toggle (state 1 follows, 0 unfollows): a follow is told to the room, and
     * the follow prompt follows the new state.
     */
    @Override
    public void onFollowStateAction(RoomUser user, int state) {
        // Only a successful follow (state 1) is also sent to the room socket. Either state then
        // refreshes the follow prompt through onUserFollow, and errors only show a toast.
        addDisposable(LiveApi.followUser(user.getIdx(), state)
                .to(RxLife.toMain(this))
                .subscribe(code -> {
                    if (state == 1) {
                        BaseSocket.getInstance().attentionUser(user.getIdx(), true);
                    }
                    onUserFollow(user);
                }, e -> ToastUtils.showStringRes(R.string.live_request_failed)));
    }

    @Override
    public void onUserMute(RoomUser user) {
        updateGiftPanelUser(user);
        dismissUserCard();
    }

    @Override
    public void onUserUpdate(RoomUser user, int mins) {
        // Only users still in the room get the confirmation. The mute is sent from the positive
        // button, so cancelling sends nothing.
        RoomUser userInRoom = roomViewModel.findRoomUserById(user.getIdx());
        if (userInRoom == null) {
            ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.user_not_in_room));
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.user_mute_confirm))
                .setNegativeButton(2131820927, null)
                .setPositiveButton(2131822050, (dialog, which) -> sendUserMuteCommand(user, mins, dialog, which))
                .show();
    }

    @Override
    public void onUserTop(RoomUser user) {
        // Does nothing until popup item 272 has set atEditText; onUserEnter sets roomUser again.
        if (atEditText == null) return;
        roomUser = user;
        onUserEnter(user);
    }

    @Override
    public void onUserRoleChange(RoomUser user, int newRole) {
        // The chat input and the card are always closed first. If the gift interceptor's action
        // popup is showing, the panels stay open and no switch happens.
        chatInputView.setVisibility(View.GONE);
        dismissUserCard();
        if (hasGiftInterceptor() && actionPopupHelper.getActionPopup().isShowing()) {
            return;
        }

        hideGiftPanel();
        hideGamePanel();
        // The main dialog's panel dialog is closed only when both the main dialog and its panel
        // exist.
        if (getMainDialogFragment() != null && getMainDialogFragment().getPanelDialog() != null) {
            getMainDialogFragment().dismissPanelDialog();
        }
        handleUserSwitch(user, newRole);
    }

    /** A user was followed from a card: the follow prompt goes when it is the watched anchor. */
    @Override
    public void onUserFollow(RoomUser roomUser) {
        if (roomUser != null) {
            updateFollowVisibility(roomUser.getIdx());
        }
    }

    /** A user's role was changed from a seat list: handled as when it is picked on the card. */
    @Override
    public void onUserLevelChange(RoomUser roomUser, int level) {
        onUserRoleChange(roomUser, level);
    }

    @Override
    public void onUserRoleSelect(RoomUser user, int newRole) {
        // Same as onUserRoleChange, with a null check on the chat input first.
        if (chatInputView != null) {
            chatInputView.setVisibility(View.GONE);
        }
        onUserRoleChange(user, newRole);
    }

    /**
     * Dismisses the action popups first, then shows the send-gift popup for the user and role.
     */
    public void handleUserSwitch(RoomUser user, int newRole) {
        if (actionPopupHelper != null) {
            actionPopupHelper.dismissAll();
        }
        showSendGiftPopup(user, newRole);
    }

    @Override
    public void onQuickGiftDismiss() {
        ViewStub localViewStub = giftControlStub;
        if (localViewStub != null) {
            localViewStub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserSelect(RoomUser user) {
        // Routes to onUserLeave, which checks that the user is in the room and then sends
        // operateViceOwner with 1.
        onUserLeave(user);
    }

    @Override
    public void onUserGiftClick(RoomUser user) {
        onUserMute(user);
    }

    @Override
    public void onUserLeave(RoomUser user) {
        RoomUser userInRoom = roomViewModel.findRoomUserById(user.getIdx());
        if (userInRoom == null) {
            ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.user_not_in_room));
            return;
        }
        BaseSocket.getInstance().operateViceOwner(user.getIdx(), 1);
    }

    @Override
    public void onUserKick(RoomUser user) {
        // Handled like the @ action: the input opens with the user as reply target.
        roomUser = user;
        onUserEnter(user);
    }

    @Override
    public void onPkClose() {
        // A major anchor re-invites the invite's "to" side, and anyone else its "from" side. User
        // idx, room id, name, portrait and server id are all picked the same way, and the two
        // middle text fields are sent empty. pkInvite must be set.
        boolean isMajor = AppHolder.getInstance().isMajorAnchor();
        BaseSocket.getInstance().pkRepeatInvite(
                isMajor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isMajor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                isMajor ? pkInvite.getnToNickName() : pkInvite.getnFromNickName(),
                "", "",
                isMajor ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(),
                isMajor ? pkInvite.getnToServerId() : pkInvite.getnFromServerId());
    }

    @Override
    public void onPkRequest(int userIdx, int roomId, long serverId) {
        PkUserContributionActivity.startActivity(getActivity(), userIdx, roomId, serverId);
    }

    @Override
    public void onGiftPanelShown(boolean show) {
        if (show) {
            if (blindBoxEntryView != null && blindBoxEntryView.isVisible()) {
                blindBoxEntryView.hide();
            }
        } else if (giftPanelView.selectCurrentGift() != null && giftPanelView.selectCurrentGift().getGiftId() == 1500) {
            if (blindBoxEntryView != null) {
                blindBoxEntryView.show();
            }
        }
    }

    @Override
    public void onOpponentAvatarClick(int userIdx) {
        showSeatMenu(userIdx);
    }

    @Override
    public void onPkMuteChanged(int userIdx, boolean mute) {
        // Requires the host activity to be a RoomActivity; without a PK fragment, the mute change
        // is dropped.
        RoomActivity activity = (RoomActivity) getActivity();
        if (activity.getPkFragment() != null) {
            activity.getPkFragment().setUserMuted(userIdx, mute);
        }
    }


    /**
     * Acts only for the watched anchor. The follow prompt shows while that anchor is unfollowed,
     * is not the current user and is not a live manager. Otherwise the pending watchAnchorRunnable
     * is removed and the prompt hidden, which is what happens right after the anchor is followed.
     */
    protected void updateFollowVisibility(int anchorId) {
        if (roomViewModel != null && backgroundText != null) {
            if (anchorId == roomViewModel.getWatchAnchorId()) {
                if (!FollowManager.getInstance().isFollowed(anchorId) && User.get().getIdx() != anchorId
                        && !roomViewModel.getAnchor().isLiveManager()) {
                    backgroundText.setVisibility(View.VISIBLE);
                } else {
                    handler.removeCallbacks(watchAnchorRunnable);
                    backgroundText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @param gift 选中的礼物
     */
    @Override
    public void onGiftSelected(Gift gift) {
        if (null == gift) {
            return;
        }

        // The stored flag defaults to true, so the first selection clears it and then shows the
        // tip dialog. Every later selection sends followHotGift for the watched anchor instead.
        if (SpUtil.getBoolean("FollowGiftTipDF", true)) {
            SpUtil.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF followGiftTipDF = FollowGiftTipDF.newInstance(gift);
            followGiftTipDF.setListener(this);
            followGiftTipDF.showIfAbsent(getChildFragmentManager());
        } else {
            RoomUser target = roomViewModel.findAnchorById(
                    roomViewModel.getWatchAnchorId());
            // With no watched anchor in the room, nothing is sent and the target user stays as it
            // was.
            if (target == null) return;
            RoomUserManager.getInstance().setTargetUser(target);
            BaseSocket.getInstance().followHotGift(target.getIdx(), gift.getGiftId(), 9,
                    gift.getGiftType());
        }
    }

    /**
     * @param gift 拦截对应的礼物
     */
    @Override
    public void onGiftReceived(Gift gift) {
        if (null == gift) {
            return;
        }
        // Follows the same once-only tip pattern as onGiftSelected, under its own flag key, with
        // interceptHotGift as the later action.
        if (SpUtil.getBoolean("InterceptGiftTipDF", true)) {
            SpUtil.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF fragmentDF = InterceptGiftTipDF.newInstance(gift);
            fragmentDF.setListener(this);
            fragmentDF.showIfAbsent(getChildFragmentManager());
        } else {
            RoomUser target = roomViewModel.findAnchorById(
                    roomViewModel.getWatchAnchorId());
            if (target == null) return;
            RoomUserManager.getInstance().setTargetUser(target);
            BaseSocket.getInstance().interceptHotGift(target.getIdx(), gift.getGiftId(), 9,
                    gift.getGiftType());
        }
    }

    public void sendGiftToAnchor(Gift gift) {
        // A visible game is folded first. The anchor becomes the target if present; otherwise the
        // previous target stays, and the panel opens either way.
        if (GameFragment.isGameVisible()) {
            roomViewModel.getGameState().setValue(GameState.FOLD);
        }
        RoomUser target = roomViewModel.findAnchorById(
                roomViewModel.getWatchAnchorId());
        if (target != null) {
            RoomUserManager.getInstance().setTargetUser(target);
        }
        showGiftPanel(gift, true);
    }

    protected void showLotteryDialog(int startTab) {
        // Refreshes the lottery manager, then reads its map; with no entries nothing is shown.
        // Each call builds a new dialog with the map and start tab as arguments and
        // LotteryListener as its callback, and stores it in joinLotteryDialog.
        LotteryDrawManager.getInstance().refresh();
        HashMap<Integer, LotteryDrawModel> lotteryDrawModelHashMap = LotteryDrawManager.getInstance().getLotteryMap();
        if (lotteryDrawModelHashMap.size() == 0) {
            return;
        }
        joinLotteryDialog = new JoinLotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", lotteryDrawModelHashMap);
        bundle.putSerializable("tab", startTab);
        joinLotteryDialog.setArguments(bundle);
        joinLotteryDialog.setLotteryCallback(new LotteryListener(this));
        joinLotteryDialog.showIfAbsent(getChildFragmentManager());
    }

    public void sendGiftToUsers(int type, Gift gift) {
        RoomUserManager.getInstance().getTargetUsers();
        // The RoomPageController is built on first use over the quick-send stub view. Without an
        // activity it is not built and nothing is sent.
        if (mountsController == null && getActivity() != null) {
            mountsController = new RoomPageController(this, getActivity(), roomViewModel, rootView.findViewById(R.id.vs_quick_send_gift));
        }
        if (mountsController != null) {
            // The send goes to RoomUserManager's current targets. The controller's quick gift is
            // then cached, and this overlay becomes its countdown listener, so countDownFinish
            // runs when the countdown ends.
            mountsController.sendGift(type, gift, RoomUserManager.getInstance().getTargetUsers(), giftPanelView);
            quickSendGift = mountsController.getQuickGift();
            if (quickSendGift != null) {
                quickSendGift.setCountDownListener(this);
            }
        }
    }

    /**
     * 赠送礼物
     *
     * @param gift 赠送礼物
     */
    public void sendGift(Gift gift) {
        sendGiftToUsers(0, gift);
    }

    @Override
    public void onSendMultiGift(List<MultiGiftBean> gifts) {
        // When CommonUtil reports the gift list empty, nothing is sent.
        if (!CommonUtil.isListNotEmpty(gifts)) return;

        ArrayList<RoomUser> roomUsers = RoomUserManager.getInstance().getTargetUsers();
        // With no chosen targets, the watched anchor is added to the target list; if there is
        // still nobody, a not-in-room toast is shown.
        if (!CommonUtil.isListNotEmpty(roomUsers)) {
            RoomUser targetUser = roomViewModel.findAnchorById(
                    roomViewModel.getWatchAnchorId());
            if (targetUser != null) {
                roomUsers.add(targetUser);
            }
        }
        if (!CommonUtil.isListNotEmpty(roomUsers)) {
            ToastUtils.showText(AppHolder.getInstance().getString(R.string.user_not_in_room));
            return;
        }
        // Only the first target receives the gifts, and only while that target is still in the
        // room.
        RoomUser firstUser = roomUsers.get(0);

        RoomUser userInRoom = roomViewModel.findRoomUserById(firstUser.getIdx());
        if (userInRoom == null) {
            ToastUtils.showText(AppHolder.getInstance().getString(R.string.user_not_in_room));
            return;
        }

        // Each bean becomes a MultiGift with its id, count and type, in list order.
        List<MultiGift> giftList = new ArrayList<>();
        for (MultiGiftBean giftBean : gifts) {
            giftList.add(new MultiGift(giftBean.getGiftId(), giftBean.getNum(), giftBean.getGiftType()));
        }

        // The payload is built by appending: sender idx, then receiver idx, then each gift's
        // struct bytes. Two gifts give sender + receiver + struct 1 + struct 2, sent under message
        // code 20917.
        byte[] bytes = new byte[0];
        bytes = ByteUtils.concatBytes(bytes, ByteUtils.intToBytes(User.get().getIdx()));
        bytes = ByteUtils.concatBytes(bytes, ByteUtils.intToBytes(firstUser.getIdx()));
        for (int i = 0; i < giftList.size(); i++) {
            byte[] structBytes = StructParser.toBytes(giftList.get(i));
            bytes = ByteUtils.concatBytes(bytes, structBytes);
        }
        BaseSocket.getInstance().sendMsg(20917, bytes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendUserMuteCommand(RoomUser user, int minutes, DialogInterface dialog, int which) {
        // Sends code 20027 with the operator's idx, the muted user's idx and platform, and the
        // minutes times 60, so a 10-minute mute sends 600. The card closes afterwards.
        BaseSocket.getInstance().sendMsg(
                20027,
                User.get().getIdx(), user.getIdx(), user.getPlatform(), minutes * 60);
        dismissUserCard();
    }
    /**
     * Closes any quick-gift popup and sets the user as the target. An open panel only refreshes
     * its send user; a closed one is opened with no gift chosen.
     */
    public void updateGiftPanelUser(RoomUser user) {
        dismissQuickGift();
        RoomUserManager.getInstance().setTargetUser(user);
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.updateSendUser();
        } else {
            showDefaultGiftPanel();
        }
    }
    /**
     * Refreshes the anchor area and starts the guard request first, then refreshes the star badge.
     */
    public void refreshRoomViews() {
        refreshAnchorInfo();
        refreshStarBadge();
    }

    /**
     * With guards, guardUserIdx takes the first guard's user idx and the avatar takes that guard's
     * picture. A null or empty result shows the default image and leaves guardUserIdx unchanged.
     */
    private void updateGuardInfo(GuardListInfo info) {
        if (info != null && info.getResult() != null && info.getResult().size() > 0) {
            guardUserIdx = info.getResult().get(0).getUseridx();
            guardAvatar.setImage(info.getResult().get(0).getSmallpic());
        } else {
            guardAvatar.setImageResource(R.drawable.top_anchor_avatar_default);
        }
    }

    /**
     * Reads the error's localized message as a number; a message that is not an integer, including
     * null, returns false at once. Code 106 resets the guard avatar to the default picture.
     */
    public boolean onGuardError(Throwable throwable) {
        String throwableMessage = throwable.getLocalizedMessage();
        int errorCode;
        try {
            errorCode = Integer.parseInt(throwableMessage);
        } catch (NumberFormatException e) {
            return false;
        }
        if (errorCode == 106) {
            guardAvatar.setImageResource(R.drawable.top_anchor_avatar_default);
        }
        return false;
    }

    /**
     * Acts only when a gift interceptor exists, closing its action popup if it is showing.
     */
    protected void dismissQuickGift() {
        if (hasGiftInterceptor()) {
            ChatActionPopup popup = actionPopupHelper.getActionPopup();
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /**
     * Taps on the overlay's bottom bar: the chat switch opens the room menu, the task icon the
     * task dialog; the top bar's share icon the share sheet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_chat_switch) {
            showBeautyPanel();
        } else if (id == R.id.iv_task) {
            showTaskTotalDialog();
        } else if (id == R.id.iv_share) {
            showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
        }
    }

    /** The quick-send countdown ended: the button goes and the gift channels move back down. */
    @Override
    public void countDownFinish() {
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
        updateGiftChannelPosition();
    }

    /** Shows or hides the room overlay's own view; hiding first closes every open panel. */
    protected void setTopLayerShown(boolean shown) {
        if (!shown) {
            hideAllPanels();
        }
        if (rootView != null) {
            rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the gift panel for the watched anchor (or the selected seat user) with no gift chosen. */
    protected void showDefaultGiftPanel() {
        showGiftPanel(null, false);
    }

    /**
     * Public entry used by TopLayerCloseAction; it restores the popup layout and returns null as
     * Unit.
     */
    public Unit closeTopLayer() {
        return closeAllTopLayers();
    }
}
