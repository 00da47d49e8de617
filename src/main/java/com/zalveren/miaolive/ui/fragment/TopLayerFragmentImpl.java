/*
 * Implements the room overlay's reactions to the bottom menu, user cards, gift panel, chat input,
 * PK layout and lottery dialog, and turns them into BaseSocket messages, dialogs or activity
 * launches. Two fields carry choices between calls: roomUser is the gift recipient, and
 * sendGiftTo, onFollowGiftListener and onInterceptGiftListener fall back to the watched anchor
 * when it is null; targetUser is the mentioned user, kept only while its "@nickname," text stays
 * in the input. The input bar, the quick-send gift view and the transfer tip come from ViewStubs
 * and are inflated on first use. updateInputMode reads the input views directly, so initInputView
 * must have run before the barrage switch or anything else calls it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.helper.PkStatusHelper;
import com.zalveren.miaolive.listener.RoomActionListener;
import com.zalveren.miaolive.listener.TextWatcherListener;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.PropHot1v1Card;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.util.AmountFormatter;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.Map;

/**
 * 顶层Fragment
 */

public abstract class TopLayerFragmentImpl extends TopPopupFragment implements View.OnClickListener, RoomActionListener,    QuickSendGift.QuickSendGiftListener, RoomUserListener {

    /**
     * Looked up and shown the first time updateInputMode takes its barrageType 2 branch; null
     * until then.
     */
    protected TextView transferTip;

    /**
     * Posted 5000 ms after the transfer tip is shown. It checks for null because it only runs once
     * the view has been looked up.
     */
    Runnable hideTransferTip = new Runnable() {
        @Override
        public void run() {
            if (transferTip != null) {
                transferTip.setVisibility(View.GONE);
            }
        }
    };


    /** Free room barrages the guard still has (room message 20820). */
    protected int guardBarrageCount;
    /** The watched anchor's first guard, from /Guard/GetGuardList; 0 when there is none. */
    protected int guardUserIdx;
    /** Hides the follow prompt under the top bar. */
    protected Runnable statusHideTask = () -> {
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
    };
    /** Seat picker of the room menu, if one is shown, and the seat picked last (-1: none). */
    protected View seatView;
    protected int seatIndex = -1;
    /** How the room shows its anchors, as last picked in the room menu or the PK layout. */
    protected int viewType;

    /**
     * When present and isLimit() is true, updateInputMode shows its content as the input hint and
     * record-button text and disables recording.
     */
    protected BarrageLimit barrageLimit;

    /**
     * Read by sendChat to pick the socket call. updateInputMode advances it by one step (1 to 2, 2
     * to 3, 3 to 1), so after that call it no longer equals the branch that was drawn.
     */
    protected int barrageType;//弹幕类型
    /**
     * The style updateInputMode drew last: 0 for plain chat, and 1, 2 or 3 for the matching
     * barrageType branch taken at that time.
     */
    protected int inputMode;


    @Override
    public void onBottomMenuClick(int item) {
        // Item 272 opens the chat input, 273 and 274 open menus, and any other value resets the
        // overlay.
        switch (item) {
            case 272: // 打开输入框
                // popupType -1 is the value countDownFinish checks before showing the lucky box
                // again.
                popupType = -1;
                messageRecycler.setVisibility(View.VISIBLE);
                if (unreadCount > 0) {
                    infoText.setText(getString(R.string.num, unreadCount));
                    infoText.setVisibility(View.VISIBLE);
                }
                bottomLayout.setVisibility(View.VISIBLE);

                // Inflating happens once, because the stub leaves the view tree after its first
                // inflate. If relativeLayout is still null afterwards, the layout has no input
                // stub and the item does nothing more.
                if (relativeLayout == null) {
                    initInputView();
                }
                if (relativeLayout == null) {
                    return;
                }

                relativeLayout.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.GONE);
                // The keyboard opens only when the text field is the visible control, not the
                // hold-to-speak button.
                if (atInput != null && atInput.getVisibility() == View.VISIBLE) {
                    atInput.requestFocus();
                    KeyboardUtil.showKeyboard(atInput, 100);
                }
                break;

            case 273:
                showPacketMenu();
                break;

            case 274:
                showToolMenu();
                break;

            default:
                resetViews();
                break;
        }
    }


    @Override
    public void onGiftUserSelected(RoomUser user) {
        setSendUser(user);
        dismissMorePopup();
    }

    public void setSendUser(RoomUser user){
        // Becomes the recipient for the next send: sendGiftTo uses it whenever its target index is
        // 0.
        roomUser = user;

        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            userCardDialog.dismiss();
            userCardDialog = null;
        }

        // An open panel just switches its recipient; otherwise the panel opens with this user
        // already set.
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.updateSendUser(roomUser);
        } else {
            showGiftPanel();
        }

    }

    @Override
    public void onUserClick(RoomUser roomUser,int actionPage) {
        dismissMorePopup();
        // A tap while a card is already showing only closes the menu, so cards do not stack.
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }
        showUserCard(roomUser,actionPage);
    }

    @Override
    public void onAtUser(RoomUser user) {
        dismissMorePopup();
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            userCardDialog.dismiss();
            userCardDialog = null;
        }

        // initInputView runs only if the bar was never inflated; relativeLayout is then used
        // without a null check.
        if (relativeLayout == null) {
            initInputView();
        }
        relativeLayout.setVisibility(View.VISIBLE);
        bottomButtonLayout.setVisibility(View.GONE);
        // Hides the hold-to-speak button so the mention is written into the text field.
        audioRecordButton.setVisibility(View.GONE);
        atInput.setVisibility(View.VISIBLE);
        atInput.requestFocus();

        atInput.at(user);
        KeyboardUtil.showKeyboard(atInput, 100);
        // Stored after the mention is inserted. The text watcher clears it once "@nickname," is
        // deleted from the input.
        targetUser = user;

    }

    @Override
    public void onKickOutUser(RoomUser user) {
        // If the user is no longer in the room's list, a centered toast is shown and nothing is
        // sent.
        if (room.findRoomUserById(user.getIdx()) == null) {
            Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.user_leave), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.kick_out_confirm))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // The kick is sent, and the menu closed, only when the confirm button is
                        // pressed.
                        BaseSocket.getInstance().kickOutUser(user.getIdx());
                        dismissMorePopup();
                    })
                    .show();
        }
    }

    @Override
    public void onSetViceOwner(RoomUser user) {
        if (room.findRoomUserById(user.getIdx()) == null) {
            Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.user_leave), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Sends the vice-owner operation with flag 1 for a user who is still in the room.
            BaseSocket.getInstance().operateViceOwner(user.getIdx(), 1);
        }
    }


    @Override
    public void onSeatSelected(int mSeatIndex) {
        // Hides the seat picker before applySeat resets the overlay.
        if (seatView != null) {
            seatView.setVisibility(View.GONE);
        }
        seatIndex = mSeatIndex;
        applySeat();
    }

    @Override
    public void onViewTypeSelected(int viewType) {
        switchViewType(viewType);
    }

    @Override
    public void showUserCard(RoomUser roomUser, int actionPage) {
        // Any open dialog held in userDialog is closed first, so only one card is shown.
        if (userDialog != null) {
            userDialog.dismiss();
            userDialog = null;
        }

        openUserDialog(roomUser, actionPage);
    }

    @Override
    public void showChargeActivity() {
        //判断是否需要绑定手机号
        if (needBindPhone()) {
            new BindingPhoneDialogFragment().showIfAbsent(getChildFragmentManager());
            return;
        }
        //判断是否是游客
        if (User.get().isTourist()) {
            getMainDialogFragment().showLogin();
            return;
        }
        if (AppVariantUtil.isChannel("M00002", "M00122") || AppVariantUtil.isSpecialVariant()) {
            startActivity(RechargeH5Activity.getIntent(getActivity()));
            return;
        }

        // 充值弹框
        WebRechargeDialogFragment dialog = WebRechargeDialogFragment.newInstance(getActivity());
        dialog.showDialog(getChildFragmentManager());
    }
    private boolean needBindPhone() {
        // Binding is asked for only when the phone is unbound, the app is not in overseas mode and
        // it is not the special variant.
        return !User.get().isBindPhone() && !AppHolder.getInstance().isOverseas() && !AppVariantUtil.isSpecialVariant();
    }

    @Override
    public void sendGift(Gift gift) {
        sendGiftToAnchor(gift);
    }

    @Override
    public void hot1v1Card() {
        // The result opens a tips dialog carrying the card; errors go to onHot1v1Error.
        RoomApi.getHot1v1Card().subscribe(this::bindCard, this::onHot1v1Error);
    }

    private void onHot1v1Error(Throwable throwable) throws Exception {
        // Only an error whose message is exactly "102" shows a dialog; any other error shows
        // nothing.
        if ("102".equals(throwable.getLocalizedMessage())) {
            new FreeCallNoPersonDialogFragment().showDialog(getChildFragmentManager());
            return;
        }
    }

    private void bindCard(PropHot1v1Card propHot1v1Card) throws Exception {
        Bundle bundle = new Bundle();
        // The card reaches FreeCallTipsDialogFragment through its arguments under the key
        // "cardData".
        bundle.putParcelable("cardData", propHot1v1Card);
        FreeCallTipsDialogFragment fragment = new FreeCallTipsDialogFragment();
        fragment.setArguments(bundle);
        fragment.showDialog(getChildFragmentManager());
    }

    @Override
    public void onPropClick() {
        openPropPanel(false);
    }

    /**
     * 给主播送礼物
     */
    public void sendGiftToAnchor(Gift gift) {
        // Target 0 makes sendGiftTo use roomUser, or the watched anchor when roomUser is null.
        sendGiftTo(0, gift);
    }

    /**
     * 送礼
     *
     * @param targetUserIdx 目标用户idx
     * @param gift          Gift
     */
    public void sendGiftTo(int targetUserIdx, Gift gift) {
        // Gift 107 goes out through sendFirework with the anchor's room id, the watched anchor and
        // -1. It returns before the recipient lookup and skips the quick-send step.
        if (gift.getGiftId() == 107) {
            BaseSocket.getInstance().sendFirework(room.getAnchor().getRoomId(), room.getWatchAnchorId(), -1);
            return;
        }
        if (roomUser == null) {
            // With no picked recipient, the watched anchor is used and kept in roomUser for later
            // sends. If the anchor is not in the room either, nothing is sent.
            roomUser = room.findAnchorById(room.getWatchAnchorId());
        }
        if (roomUser == null) {
            return;
        }

        // 发红包
        if (gift.getGiftType() == 5) {
            //打开发红包页面
            LaunchPacketDialogFragment giftPanelDialog = new LaunchPacketDialogFragment();
            giftPanelDialog.show(getActivity().getSupportFragmentManager(), "LaunchPacketDialogFragment");

            hideGiftPanel();
        } else {
            // The recipient is targetUserIdx when it is non-zero, else roomUser. The last argument
            // is 2 for a package gift and 0 for any other.
            BaseSocket.getInstance().sendGift(
                    targetUserIdx == 0 ? roomUser.getIdx() : targetUserIdx,
                    gift.getGiftId(),
                    gift.getCount(),
                    gift.getGiftType(),
                    gift.isPackageGift() ?  2 : 0
                    );
            PkStatusHelper.onGiftSent();
        }

        // Only gifts not taken from the package get their send time saved (per user and gift id)
        // and are offered again through the quick-send view.
        if (!gift.isPackageGift()) {
            ChatDataManager.getInstance(getContext()).saveGiftSendTime(User.get().getIdx(), gift.getGiftId(), System.currentTimeMillis());
            if (giftPanel != null) {
                giftPanel.onGiftSend(gift);
            }

            if (quickSendGift == null) {
                // The quick-send view is inflated once, left hidden, and given this fragment as
                // both gift listener and count-down listener. After that the stub is gone and the
                // field is reused.
                ViewStub viewStub = rootView.findViewById(R.id.vs_quick_send_gift);
                if (viewStub != null) {
                    QuickSendGift quickSendGift = (QuickSendGift) viewStub.inflate();
                    quickSendGift.setGiftListener(this);
                    quickSendGift.setVisibility(View.GONE);
                    quickSendGift.setCountDownListener(this);
                    this.quickSendGift = quickSendGift;
                }
            }
            if (quickSendGift == null) {
                return;
            }
            quickSendGift.showQuickGift(gift);
        }
    }

    @Override
    public void onGiftPanelViewHide(Gift gift) {
        // Offers the last gift again once the panel is closed.
        if (quickSendGift != null) {
            quickSendGift.showQuickGift(gift);
        }

        // The channel position is read 100 ms later rather than right away, then the overlay
        // resets at once.
        handler.postDelayed(() -> updateChannelPosition(giftChannelLayout), 100);

        resetViews();
    }

    protected void updateChannelPosition(GiftChannelLayout giftChannlLayout) {
        if (giftChannlLayout == null) {
            return;
        }
        //获取顶部位置
        int[] location = new int[2] ;
        // Only the y value is kept: tempHeight becomes the screen y of the channel layout's top
        // edge.
        giftChannlLayout.getLocationOnScreen(location);
        tempHeight = location[1];
    }


    protected void updateStatusText(int anchorIdx) {
        // Only updates for the watched anchor. The prompt hides when the anchor is followed, is
        // the current user, or is a live manager. In that case any pending hide task is cancelled,
        // since the view is already gone.
        if (room != null && statusText != null && anchorIdx == room.getWatchAnchorId()) {
            if (FollowManager.getInstance().isFollowed(anchorIdx) || User.get().getIdx() == anchorIdx || room.getAnchor().isLiveManager()) {
                handler.removeCallbacks(statusHideTask);
                statusText.setVisibility(View.GONE);
            }else {
                statusText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshAnchorInfo() {
        refreshGuardInfo();
        refreshFollowBadge();
    }

    protected void refreshGuardInfo() {
        // Nothing changes when the watched anchor is not in the room. The guard frame shows only
        // when the anchor's star level is above 0.
        if (room.findAnchorById(room.getWatchAnchorId()) != null) {
            if ( room.findAnchorById(room.getWatchAnchorId()).getStarLevel() > 0) {
                frameContainer.setVisibility(View.VISIBLE);
            } else {
                frameContainer.setVisibility(View.GONE);
            }

            // Reset before the request, so an empty list or a failed request leaves it at 0 rather
            // than the previous anchor's guard.
            guardUserIdx = 0;
            // The chain targets /Guard/GetGuardList with type 3 and the watched anchor's id.
            // Replies are handled on the main thread and dropped with this fragment's lifecycle
            // through RxLife.
            r.a(UrlUtil.getApiUrl("/Guard/GetGuardList"))
                    .a("type", 3)
                    .a("useridx", room.getWatchAnchorId())
                    .d(GuardListInfo.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .a(this::onGuardListLoaded, (ErrorHandler) this::onGuardListError);
        }
    }

    private void onGuardListLoaded(GuardListInfo guardListInfo) throws Exception {
        // Only the first guard in the list is used, for both the id and the small avatar. A null
        // or empty result shows the default head.
        if (guardListInfo != null && guardListInfo.getResult() != null && guardListInfo.getResult().size() > 0) {
            guardUserIdx = guardListInfo.getResult().get(0).getUseridx();
            ImageLoader.loadImage(guardListInfo.getResult().get(0).getSmallpic(), avatarImage);
        } else {
            avatarImage.setImageResource(R.drawable.guard_head_default);
        }
    }

    private boolean onGuardListError(Throwable throwable) throws Exception {
        // Only the error message "106" resets the avatar to the default head. False is returned in
        // every case.
        if ("106".equals(throwable.getLocalizedMessage())) {
            avatarImage.setImageResource(R.drawable.guard_head_default);
        }
        return false;
    }


    protected void refreshFollowBadge() {
        int anchorIdx = room.getWatchAnchorId();
        // The badge shows only when the watched anchor is both followed and has a star level above
        // 0. It is left unchanged when the anchor is not in the room.
        if (room.findAnchorById(anchorIdx) != null) {
            if (FollowManager.getInstance().isFollowed(anchorIdx) && room.findAnchorById(anchorIdx).getStarLevel() > 0) {
                badgeImage.setVisibility(View.VISIBLE);
            } else {
                badgeImage.setVisibility(View.GONE);
            }
        }
    }


    protected void updateGiftImage(int anchorIdx) {
        // For the watched anchor only, the gift icon is visible while the room is live and gone
        // otherwise.
        if (room != null && giftImage != null && anchorIdx == room.getWatchAnchorId()) {

            giftImage.setVisibility(room.isLive() ? View.VISIBLE : View.GONE);

        }
    }

    protected void initInputView() {
        ViewStub inputStub = rootView.findViewById(R.id.vs_input);

        // After its first inflate the stub is no longer in the tree, so later calls find null and
        // do nothing.
        if (inputStub != null) {
            relativeLayout = (RelativeLayout) inputStub.inflate();
            relativeLayout.findViewById(R.id.iv_keyboard).setOnClickListener(this);
            actionButton = (Button) relativeLayout.findViewById(R.id.bt_send);
            actionButton.setOnClickListener(this);
            hintText = (TextView) relativeLayout.findViewById(R.id.bt_room_horn);
            hintText.setOnClickListener(this);
            slideSwitch = (SlideSwitch) relativeLayout.findViewById(R.id.ss_switch);
            // Each change updates the switch background, sets barrageType to 3 or 0, and redraws
            // the input through updateInputMode.
            slideSwitch.setOnChangeListener(this::onBarrageSwitchChanged);

            AtEditText editInput = relativeLayout.findViewById(R.id.edit_input);
            atInput = editInput;
            atInput.addTextChangedListener(new TextWatcherListener() {
                // Length before each edit, so onTextChanged can tell deleting from typing.
                int previousLength;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousLength = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int strLength = s.length();

                    // Non-empty text puts the field left of the send button and hides the keyboard
                    // icon. Empty text undoes this in the else branch.
                    if (strLength > 0) {
                        actionButton.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) editInput.getLayoutParams();
                        //相对左边的视图
                        inputParams.addRule(RelativeLayout.LEFT_OF, R.id.bt_send);
                        editInput.setLayoutParams(inputParams);
                        rootView.findViewById(R.id.iv_keyboard).setVisibility(View.GONE);

                        // On a deletion the mention is dropped if "@nickname," no longer appears.
                        // For example, deleting the comma of "@Amy," clears targetUser. Nothing
                        // else is checked while deleting.
                        if (strLength < previousLength) {
                            if (targetUser != null) {
                                String toCharString = "@" + targetUser.getNickname() + ",";
                                if (!s.toString().contains(toCharString)) {
                                    targetUser = null;
                                }
                            }
                            return;
                        }

                        // A single typed "@" at the end opens the mention picker, unless one is
                        // already showing. The keyboard is hidden while the picker is up.
                        if (strLength > 0 && s.charAt(strLength - 1) == '@' && count == 1) {
                            SelectChatDF selectChatDF =
                                    (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
                            if (selectChatDF != null && selectChatDF.isDialogShowing()) {
                                return;
                            }
                            selectChatDF = SelectChatDF.newInstance(room, room.getRoomUserList(), tempWidth, false);
                            selectChatDF.setSelectListener(TopLayerFragmentImpl.this);
                            selectChatDF.showDialog(getChildFragmentManager());

                            KeyboardUtil.hideKeyboard(editInput);

                            return;
                        }
                    } else {
                        RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) editInput.getLayoutParams();
                        // Empty text re-anchors the field to the keyboard icon, hides send, and
                        // sets the icon to the record image with tag 272.
                        inputParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_keyboard);
                        editInput.setLayoutParams(inputParams);
                        actionButton.setVisibility(View.GONE);
                        ImageView keyboard = rootView.findViewById(R.id.iv_keyboard);
                        keyboard.setVisibility(View.VISIBLE);
                        keyboard.setTag(272);
                        keyboard.setImageResource(R.drawable.vol_record);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            AudioRecordButton recordButton = relativeLayout.findViewById(R.id.record_button);
            recordButton.setOnRecognitionListener(new AudioRecordButton.OnRecognitionListener() {
                @Override
                public void onRecognitionStart() {
                    // Video playback is paused while speech is recognised and resumed afterwards.
                    // The recognised text is sent as chat with no target.
                    VideoFragment videoFragment = findVideoFragment();
                    if (videoFragment != null) {
                        videoFragment.pausePlay();
                    }
                }

                @Override
                public void onRecognitionEnd(String result) {
                    VideoFragment videoFragment = findVideoFragment();
                    if (videoFragment != null) {
                        videoFragment.resumePlay();
                    }
                    sendChat(result, null);
                    MobclickAgent.onEvent(getActivity(), "room_sendVoice_click");
                }
            });
            // Recognition starts on a long press, not a plain click.
            recordButton.setOnLongClickListener(this::onRecordLongClick);
            audioRecordButton = recordButton;
        }
    }

    private void onBarrageSwitchChanged(SlideSwitch switchView, boolean switchState) {

        MobclickAgent.onEvent(getActivity(), "room_publicChat_change_click");

        // On selects barrageType 3 and off selects 0. With 3, updateInputMode draws the room
        // style, sets inputMode 3 and leaves barrageType at 1.
        if (switchState) {
            slideSwitch.setBackgroundResource(R.drawable.shape_me_btn_bg);
            barrageType = 3;
        } else {
            slideSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            barrageType = 0;
        }
        updateInputMode();
    }

    private boolean onRecordLongClick(View v) {
        // Without RECORD_AUDIO, request code 105 asks for it with a rationale, and recognition
        // does not start on this press.
        if (PermissionHelper.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
            audioRecordButton.startRecognition();
        } else {
            PermissionHelper.with(this).requestCode(105).permissions(new String[]{"android.permission.RECORD_AUDIO"})
                    .rationale(getString(R.string.permission_audio_record))
                    .request();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }


    protected void sendChat(String message, RoomUser roomUser) {
        // Empty or whitespace-only text is dropped before any lookup.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (message.trim().length() == 0) {
            return;
        }

        // Nothing is sent when the watched anchor is missing from the room's user list.
        RoomUser watchUser = room.findRoomUserById(room.getWatchAnchorId());
        if (watchUser == null) {
            return;
        }

        // An untargeted message in a room that is not live is prefixed with "@nickname，". For
        // example, "hi" becomes "@Amy，hi".
        if (roomUser == null && !room.isLive()) {
            message = "@" + watchUser.getNickname() + "，" + message;
        }

        // With the barrage switch on, the socket call is chosen by barrageType: 1 shotBarrage to
        // roomUser or the anchor, 2 sendFullServerMsg, 3 sendWormhole. Any other value sends
        // nothing.
        if (slideSwitch != null && slideSwitch.isSwitchState()) {
            // When the watcher is the anchor, the raw input text replaces the message and the "@"
            // prefix is dropped.
            if (room.getWatchAnchorId() == User.get().getIdx()) {
                message = atInput.getText().toString();
            }

            // The 40-character limit is checked on the unformatted message here. Plain chat checks
            // the formatted text instead.
            if (message.length() > 40) {
                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.msg_content), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            switch (barrageType) {
                case 1:
                    int userIdx = roomUser == null ? watchUser.getIdx() : roomUser.getIdx();
                    BaseSocket.getInstance().shotBarrage(userIdx, message.getBytes());
                    break;
                case 2:
                    BaseSocket.getInstance().sendFullServerMsg(message.getBytes());
                    break;

                case 3:
                    BaseSocket.getInstance().sendWormhole(message.getBytes());
                    break;
            }

        } else {
            // Plain chat is formatted first, then sent to roomUser or the watched anchor with a
            // second argument of 0.
            String formatted = AmountFormatter.formatMessage(message);

            if (formatted.length() > 40) {
                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.msg_content), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            int userIdx = roomUser == null ? room.getWatchAnchorId() : roomUser.getIdx();
            BaseSocket.getInstance().chat(userIdx, 0, formatted.getBytes());

            PkStatusHelper.onChatSent();
        }
    }

    protected void updateInputMode() {
        // Uses the input bar's views without null checks, so initInputView must have inflated
        // them.
        AudioRecordButton recordButton = audioRecordButton;

        AtEditText editText =  atInput;
        TextView barrageTipText =  hintText;

        if (barrageType == 0) {
            // The tip label shows in every barrage mode. The 10 dp and 42 dp paddings change only
            // when the label toggles, so text clears the label while it is visible.
            if (barrageTipText.getVisibility() == View.VISIBLE) {
                barrageTipText.setVisibility(View.GONE);
                editText.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
                recordButton.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
            }
            editText.setBackgroundResource(R.drawable.shape_send_msg);
            editText.setHint(R.string.edt_hint);

            recordButton.setEnabled(true);
            recordButton.setDefaultText(getString(R.string.press_speak));

            inputMode = 0;
        } else {


            // Mute applies only while a limit is present and active. It replaces the hint and
            // disables recording in each barrage branch.
            boolean isMute = barrageLimit != null && barrageLimit.isLimit();

            if (barrageTipText.getVisibility() == View.GONE) {
                barrageTipText.setVisibility(View.VISIBLE);
                editText.setPadding(DensityUtil.dp2px(42), 0, 0, 0);
                recordButton.setPadding(DensityUtil.dp2px(42), 0, 0, 0);
            }

            if (barrageType == 1) {
                barrageTipText.setText(getString(R.string.horn));
                barrageTipText.setBackgroundResource(R.drawable.shape_bt_horn);
                String priceStr = ConfigManager.getInstance().getValue(SwitchId.FULL_BARRAGE_PRICE);
                int length = priceStr.length();
                // Prices of five or more characters lose their last four and get the barrage_count
                // suffix. For example, "25000" becomes "2" followed by that string, and "9000"
                // stays as is.
                if (length >= 5) {
                    priceStr = priceStr.substring(0, length - 4) + getString(R.string.barrage_count);
                }
                editText.setBackgroundResource(R.drawable.shape_full_send_msg);
                editText.setHint(getString(R.string.full_barrage) + priceStr + getString(R.string.barrage_price));
                if (isMute) {
                    editText.setHint(barrageLimit.getContent());
                    recordButton.setEnabled(false);
                    recordButton.setText(barrageLimit.getContent());
                } else {
                    recordButton.setDefaultText(getString(R.string.press_speak) + "(" + priceStr + getString(R.string.barrage_price) + ")");
                }
                // inputMode records the branch drawn (1), and barrageType moves on to 2.
                inputMode = 1;
                barrageType = 2;

            } else if (barrageType == 2) {
                // The transfer tip shows only on the first use ever, because the "first"
                // preference is set to false at once. It hides after 5000 ms.
                if (SpUtil.getBoolean("first", true)) {
                    SpUtil.putBoolean("first", false);
                    transferTip =  rootView.findViewById(R.id.tv_transfer);
                    transferTip.setVisibility(View.VISIBLE);
                    handler.postDelayed(hideTransferTip, 5000);

                }
                barrageTipText.setText(getString(R.string.delivery));
                barrageTipText.setBackgroundResource(R.drawable.shape_bt_delivery);
                editText.setBackgroundResource(R.drawable.shape_delivery_send_msg);
                String priceStr = ConfigManager.getInstance().getValue(SwitchId.TRANSFER_PRICE);

                int length = priceStr.length();
                if (length >= 5) {
                    priceStr = priceStr.substring(0, length - 4) + getString(R.string.barrage_count);
                }
                editText.setHint(getString(R.string.delivery_barrage, priceStr));
                if (isMute) {
                    editText.setHint(barrageLimit.getContent());
                    recordButton.setEnabled(false);
                    recordButton.setText(barrageLimit.getContent());
                } else {
                    priceStr = priceStr + getString(R.string.barrage_price);
                    // Re-enables recording, which an earlier muted redraw may have disabled.
                    recordButton.setEnabled(true);
                    recordButton.setDefaultText(getString(R.string.press_speak) + "(" + priceStr + ")");
                }

                inputMode = 2;
                barrageType = 3;

            } else if (barrageType == 3) {
                barrageTipText.setText(getString(R.string.room));
                barrageTipText.setBackgroundResource(R.drawable.shape_bt_room_horn);
                editText.setBackgroundResource(R.drawable.shape_send_msg);
                String priceStr = ConfigManager.getInstance().getValue(SwitchId.BARRAGE_PRICE);
                // While free guard barrages remain, the hint shows their count instead of the
                // price. Muting keeps that text rather than the limit's content.
                if (guardBarrageCount > 0) {
                    editText.setHint(getString(R.string.barrage_guard, guardBarrageCount));
                    if (isMute) {
                        recordButton.setEnabled(false);
                        editText.setHint(getString(R.string.barrage_guard, guardBarrageCount));
                        recordButton.setText(getString(R.string.barrage_guard, guardBarrageCount));
                    } else {
                        recordButton.setDefaultText(getString(R.string.press_speak));
                    }
                } else {
                    editText.setHint(getString(R.string.barrage, priceStr));
                    if (isMute) {
                        recordButton.setEnabled(false);
                        editText.setHint(barrageLimit.getContent());
                        recordButton.setText(barrageLimit.getContent());
                    } else {
                        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + priceStr + getString(R.string.barrage_price) + ")");
                    }
                }

                inputMode = 3;
                // Branch 3 leaves barrageType at 1, which is the value sendChat switches on next.
                barrageType = 1;
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void countDownFinish() {
        // Only acts when the lucky box view and its box data exist.
        if (luckyBox == null || luckyBox.getLuckyBox() == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) luckyBox.getLayoutParams();

        //相对指定视图上方
        params.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
        luckyBox.setLayoutParams(params);
        if (popupType == -1) {
            luckyBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowGiftListener(Gift gift) {
        if (gift == null) {
            return;
        }
        // The first call ever shows the tip dialog with this fragment as its listener, and sends
        // nothing. Later calls send the gift.
        if (SpUtil.getBoolean("FollowGiftTipDF", true)) {
            SpUtil.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF followGiftTipDF = FollowGiftTipDF.newInstance(gift);
            followGiftTipDF.setListener(this);
            followGiftTipDF.showDialog(getChildFragmentManager());
        } else {
            //如果是空的，就从房间获取主播
            if (roomUser == null) {
                roomUser = room.findAnchorById(room.getWatchAnchorId());
            }
            if (roomUser == null) {
                return;
            }
            // Goes to roomUser, or the watched anchor when none is picked, with fixed argument 9.
            BaseSocket.getInstance().followHotGift(roomUser.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
        }
    }

    @Override
    public void onInterceptGiftListener(Gift gift) {
        if (gift == null) {
            return;
        }
        // Same first-time pattern as the follow gift, with its own preference key. Later calls
        // send interceptHotGift with argument 9.
        if (SpUtil.getBoolean("InterceptGiftTipDF", true)) {
            SpUtil.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF giftTipDF = InterceptGiftTipDF.newInstance(gift);
            giftTipDF.setListener(this);
            giftTipDF.showDialog(getChildFragmentManager());
        } else {
            if (roomUser == null) {
                roomUser = room.findAnchorById(room.getWatchAnchorId());
            }
            if (roomUser == null) {
                return;
            }
            BaseSocket.getInstance().interceptHotGift(roomUser.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
        }
    }

    @Override
    public void onSwitchViewType(int i) {
        switchViewType(i);
    }

    @Override
    public void onPkContributionClick(int isStart, int remainTime, long pkId) {
        PkUserContributionActivity.startActivity(getActivity(), isStart, remainTime, pkId);
    }

    @Override
    public void onPkReinvite() {
        boolean majorAchor = AppHolder.getInstance().isMajorAnchor();

        // The major anchor re-invites the "to" side of pkInvite, and any other user the "from"
        // side. The two middle text arguments are empty strings.
        BaseSocket.getInstance().pkRepeatInvite(majorAchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                majorAchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                majorAchor ? pkInvite.getnToNickName() : pkInvite.getnFromNickName(), "", "",
                majorAchor ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(),
                majorAchor ? pkInvite.getnToServerId() : pkInvite.getnFromServerId());
    }

    @Override
    public void onAtSelected(RoomUser roomUser) {
        AtEditText editText =  atInput;
        if (editText == null) {
            return;
        }
        // The picked user is stored before the mention is inserted, so the deletion check in the
        // text watcher can clear it later.
        targetUser = roomUser;
        editText.requestFocus();
        editText.at(roomUser);
    }

    @Override
    public void onGiftSelected(RoomUser user) {
        onGiftUserSelected(user);
    }

    @Override
    public void onUserSelected(RoomUser user, int actionPage) {
        onUserClick(user,actionPage);
    }

    @Override
    public void onChatSelected(RoomUser user) {
        targetUser = user;
        onAtUser(targetUser);
    }

    @Override
    public void onAtCancel() {
        AtEditText editText =  atInput;
        if (editText == null) {
            return;
        }
        // Removes every "@" in the field, not only the one just typed. For example, "hi @Amy, @"
        // becomes "hi Amy, ".
        editText.setText(editText.getText().toString().replace("@", ""));
    }

    @Override
    public void onViceOwnerSelected(RoomUser user) {
        onSetViceOwner(user);
    }


    /**
     * Writes every lottery entry at error level under COUNT_DOWN_TAG. showLotteryDialog calls it
     * both before and after expired entries are removed.
     */
    private void logLotteryData() {
        Log.e("COUNT_DOWN_TAG", "start \n ");
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryDrawModels.entrySet()) {
            Log.e("COUNT_DOWN_TAG", entry.getKey() + " " + entry.getValue().toString());
        }
        Log.e("COUNT_DOWN_TAG", "end \n ");
    }


    protected void showLotteryDialog(int tabPosition) {
        logLotteryData();
        // Expired lotteries are removed first. If none remain, the counter badge hides and no
        // dialog opens.
        removeExpiredLotteries();
        if (lotteryDrawModels.size() == 0) {
            countContainer.setVisibility(View.GONE);
            return;
        }

        JoinLotteryDialogFragment dialog = new JoinLotteryDialogFragment();
        Bundle bundle = new Bundle();
        logLotteryData();

        // The map goes into the arguments through putSerializable, and the tab index is boxed as a
        // Serializable Integer.
        bundle.putSerializable("data", lotteryDrawModels);
        bundle.putSerializable("tab", tabPosition);
        dialog.setArguments(bundle);

        dialog.setLotteryCallback(new JoinLotteryDialogFragment.LotteryCallback() {
            @Override
            public void onSendMessage(String msg) {
                sendChat(msg, null);
            }

            @Override
            public void onRecharge(long gold) {
                showChargeActivity();
            }

            @Override
            public void onSendGift(Gift gift, int targetUserId) {
                sendGiftTo(targetUserId, gift);
            }

            @Override
            public void onSendGiftToAnchor(Gift gift, int targetUserId) {
                // roomUser is set to the anchor with that id. If the lookup returns null,
                // sendGiftTo falls back to the watched anchor.
                roomUser = room.findAnchorById(targetUserId);
                sendGiftToAnchor(gift);
            }

            @Override
            public void onOpenGiftPanel(Gift gift, int anchorId) {
                roomUser = room.findAnchorById(anchorId);
                showGiftPanel(gift);
            }

            @Override
            public void onShare() {
            }
        });

        dialog.showDialog(getChildFragmentManager());
    }

    /** The picked seat is where the next chat and gift panel are shown from: both reopen. */
    protected void applySeat() {
        // Only resets the overlay; seatIndex is kept for whatever reads it.
        resetViews();
    }

    /** Keeps the picked view type; the overlay is laid out again for it. */
    protected void switchViewType(int viewType) {
        this.viewType = viewType;
        resetViews();
    }

    /** Closes the room menu (the "more" popup) if it is open. */
    protected void dismissMorePopup() {
        // Passes false to dismissAnchorPopup.
        dismissAnchorPopup(false);
    }

    /** Bottom menu item 274: the room tools ("more") menu. */
    protected void showToolMenu() {
        showAnchorPopup();
    }

    /** Bottom menu item 273: sending a red packet into the room. */
    protected void showPacketMenu() {
        // Opens the red-packet dialog on the activity's fragment manager, under the same tag that
        // sendGiftTo uses for type 5 gifts.
        new LaunchPacketDialogFragment().show(getActivity().getSupportFragmentManager(), "LaunchPacketDialogFragment");
    }

    /** Opens the props store; from the gift panel (fromMenu false) the panel closes first. */
    protected void openPropPanel(boolean fromMenu) {
        // Called with false from the gift panel's prop button, so the gift panel closes before the
        // store opens.
        if (!fromMenu) {
            hideGiftPanel();
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The web page shown is chosen by the "web_type" extra.
        intent.putExtra("web_type", "web_props_store");
        startActivity(intent);
    }

    // The PK layout (PkLayout.PkListener) reports its taps here.

    @Override
    public void onPkRequest(int myUserIdx, int opponentUserIdx, long orderId) {
        // The three values are passed in order to onPkContributionClick, which opens
        // PkUserContributionActivity.
        onPkContributionClick(myUserIdx, opponentUserIdx, orderId);
    }

    @Override
    public void onPkMuteChanged(int opponentUserIdx, boolean isOpen) {
        // Acts only when the host is RoomActivity and it holds a PK fragment; otherwise the change
        // is ignored.
        if (getActivity() instanceof RoomActivity) {
            RoomActivity activity = (RoomActivity) getActivity();
            if (activity.getPkFragment() != null) {
                activity.getPkFragment().setUserMuted(opponentUserIdx, isOpen);
            }
        }
    }

    @Override
    public void onPkClose() {
        // Closing from the PK layout sends the repeat invite built in onPkReinvite.
        onPkReinvite();
    }

    @Override
    public void onOpponentAvatarClick(int userIdx) {
        // Passes the id to the showUserCard overload that takes a user index.
        showUserCard(userIdx);
    }

    // The "@" picker (SelectChatDF, opened from the input) reports its choice here.

    @Override
    public void onDismiss2() {
        // Dismissing the picker strips every "@" from the input.
        onAtCancel();
    }

    @Override
    public void onUserTop(RoomUser roomUser) {
        // Both pin and select insert a mention and set targetUser.
        onAtSelected(roomUser);
    }

    @Override
    public void onUserSelect(RoomUser roomUser) {
        onAtSelected(roomUser);
    }

    @Override
    public void onUserKick(RoomUser roomUser) {
        // Goes through the same presence check and confirm dialog as the user card's kick.
        onKickOutUser(roomUser);
    }

    @Override
    public void onUserFollow(RoomUser roomUser) {
    }

    @Override
    public void onUserLevelChange(RoomUser roomUser, int level) {
    }

    /** The room's video player among the activity's fragments, or null. */
    private VideoFragment findVideoFragment() {
        // Returns null when detached. Otherwise it returns the first VideoFragment found in the
        // activity's support fragment manager.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                return (VideoFragment) fragment;
            }
        }
        return null;
    }

    private void removeExpiredLotteries() {
        // Removing through the iterator allows deletion during the loop without
        // ConcurrentModificationException. Only a remaining time of exactly 0 counts as expired.
        Iterator<Map.Entry<Integer, LotteryDrawModel>> iterator = lotteryDrawModels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LotteryDrawModel> entry = iterator.next();
            if (entry.getValue().getRemainTime() == 0) {
                iterator.remove();
            }
        }
    }

}
