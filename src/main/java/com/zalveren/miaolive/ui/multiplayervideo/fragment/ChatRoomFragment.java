package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BlindCashUnEnoughDialog;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.VoiceMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDF;
import com.zalveren.miaolive.ui.multiplayervideo.MultiVideoDispatcher;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtc.mediaio.AgoraTextureView;

/**
 * The multi-person video room (room type 1) that RoomActivity hosts in R.id.fl_container with
 * argument "uid" (the current user): the room screen of BaseChatVideoDfFragment on the activity's
 * RoomViewModel. BaseRoomActivity hands it every room packet through onSeatEvent. It handles the
 * views the base listens to and the base's hooks (mic, invite, manager, beauty, seat menu, seat
 * message, confirm dialog) with the room screens the voice room opens for the same actions, and
 * keeps the mic queue (31019-31021) and a card's gift (10001) as the voice room does.
 */
public class ChatRoomFragment extends BaseChatVideoDfFragment {

    private int micState;
    private BlindBoxNewDF blindBoxDialog;

    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // the activity's room model (RoomActivity.liveRoom), which initViews hands to every panel
        roomActivity = (RoomActivity) requireActivity();
        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
    }

    /** A line the room adds itself (RoomActivity: error texts as type 274). */
    public void appendChat(Chat chat) {
        if (roomViewModel.addChat(chat) && publicChatAdapter != null) {
            publicChatAdapter.onChatMessage(chat);
        }
    }

    /** A big gift of the room: its line in the chat. */
    public void showEffectAnim(Gift gift, RoomUser fromUser, RoomUser toUser, boolean fullScreen) {
        if (gift != null) {
            appendChat(new Chat(gift));
        }
    }

    @Override
    protected void attachVideoView(AgoraTextureView videoView, int uid) {
        int index = roomViewModel.getIndexAnchor(uid);
        if (anchorView != null && index >= 0 && index < anchorView.getDataList().size()) {
            anchorView.upMicItemView(index, videoView, roomViewModel.getAnchorWithId(uid), null);
        }
    }

    @Override
    protected void setupBeautyViews() {
        beautySettingView.setVisibility(View.GONE);
    }

    @Override
    protected void setupRoomViews() {
        // a tap on an empty seat asks for the mic there, on a seated user opens the mic menu
        anchorView.setMHaveClickInterface(new ChatRoomAnchorView.OnSeatClickListener() {
            @Override
            public void onSeatClick(View view, int index, RoomUser user) {
                selectedSeatPosition = index;
                if (user == null || user.getIdx() == 0) {
                    RoomUser me = roomViewModel.findRoomUserById(User.get().getIdx());
                    if (me != null) {
                        showMicInvite(me, index);
                    }
                } else {
                    openUserMicMenu(user, index);
                }
            }

            @Override
            public void onViewClick(View view) {
            }

            @Override
            public void onCountdownTick(long lastTime) {
            }
        });
    }

    @Override
    protected void setupPanels() {
        giftPanelView.setVisibility(View.GONE);
        updateManagerIcon();
    }

    @Override
    protected void onGuideFirstStep() {
        onChatInputClick();
    }

    /** Room packets (EventRoomMessage) and the room's own updates (handlerUpdateRoomUI). */
    @Override
    public void onSeatEvent(int type, Object data) {
        if (getView() == null) {
            return;
        }
        switch (type) {
            case SocketCmd.ROOM_USER_LIST:
                roomViewModel.initChatRoomUserList((List<RoomUser>) data);
                break;
            case SocketCmd.USER_ENTER:
                roomViewModel.addRoomUser((RoomUser) data);
                usersChanged();
                break;
            case SocketCmd.USER_LEAVE:
                roomViewModel.removeRoomUser((Integer) data);
                usersChanged();
                break;
            case 30038:
                usersChanged();
                break;
            case SocketCmd.ANCHOR_LIST:
                seatAnchors((List<RoomUser>) data);
                break;
            case 31017:
            case 31018:
                seatChanged((VideoChatDownMic) data);
                break;
            case 31019:
                // the mic queue (UpMicManagerDialog), as the voice room keeps it: one leaves it,
                // the whole queue on entry, one asks for a seat
                roomViewModel.setCancleUpMicUser((MrCancelUpPhone) data);
                break;
            case 31020:
                roomViewModel.setUpMicList((List<RoomUser>) data);
                break;
            case 31021:
                roomViewModel.setUpMicUser((RoomUser) data);
                break;
            case 10001:
                // "Send a gift" on a user's card (ChatRoomBottomDF): the panel opens on that user
                showGiftPanel();
                RoomUserManager.getInstance().setUpMicUser((RoomUser) data);
                giftPanelView.updateSendUser();
                break;
            case SocketCmd.CHAT:
            case 20013:
                addRoomChat((Chat) data);
                break;
            case 5:
                publicChatAdapter.onChatMessage((Chat) data);
                break;
            case 99999207:
                // a blind box draw short of coins: the box closes and the room offers the recharge
                if (blindBoxDialog != null && blindBoxDialog.isDialogShowing()) {
                    blindBoxDialog.dismiss();
                }
                new BlindCashUnEnoughDialog().showIfAbsent(requireActivity().getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /** The room user row wraps the model's user list: it redraws it. */
    private void usersChanged() {
        galleryAdapter.notifyDataSetChanged();
        onRoomUserUpdate();
    }

    /**
     * The room's anchors take the seats in their order. They are the room's anchor list, as the
     * voice room keeps its seats: the first seated one is the watched anchor a public line goes to.
     */
    private void seatAnchors(List<RoomUser> anchors) {
        ChatVideoInfo info = new ChatVideoInfo();
        info.frame = roomViewModel.getFrame();
        info.bitrate = roomViewModel.getBitrate();
        info.channel = roomViewModel.getChannelId();
        info.anchorList = anchors;
        roomViewModel.initAnchorList(info);
        int seats = anchorView.getDataList().size();
        for (int i = 0; i < seats; i++) {
            if (i < anchors.size()) {
                anchorView.upMicItemView(i, null, anchors.get(i), null);
            } else {
                anchorView.downMicItemView(i);
            }
        }
    }

    /** A user takes (31017) or leaves (31018) a mic seat: the seat shows them, or is free again. */
    private void seatChanged(VideoChatDownMic mic) {
        List<VideoChatSeatInfo> seats = anchorView.getDataList();
        if (mic.getIndex() < 0 || mic.getIndex() >= seats.size()) {
            return;
        }
        if (mic.isUp()) {
            anchorView.upMicItemView(mic.getIndex(), null, roomViewModel.findRoomUserById(mic.getToUseridx()), null);
        } else if (seats.get(mic.getIndex()).getUser().getIdx() == mic.getToUseridx()) {
            anchorView.downMicItemView(mic.getIndex());
        }
    }

    /** A public line takes its sender's name from the room list, as the live room does. */
    private void addRoomChat(Chat chat) {
        if (chat.getType() == 272) {
            RoomUser user = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (user == null) {
                return;
            }
            chat.setFromUserName(user.getNickname(), user.getPlatform());
            chat.setFromLevel(user.getLevel());
        }
        appendChat(chat);
    }

    /** The room's buttons that BaseChatVideoDfFragment listens to. */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            requireActivity().onBackPressed();
        } else if (id == R.id.ll_bottom) {
            onChatInputClick();
        } else if (id == R.id.iv_toggle_gift) {
            showGiftPanel();
        } else if (id == R.id.iv_call_mic) {
            onMicClick();
        } else if (id == R.id.tv_invite) {
            onInviteClick();
        } else if (id == R.id.iv_manager_setting) {
            onManagerClick();
        } else if (id == R.id.iv_beauty) {
            onBeautyClick();
        } else if (id == R.id.iv_share_action) {
            showShareSheet();
        } else if (id == R.id.iv_more_op) {
            showMoreMenu();
        } else if (id == R.id.iv_room_avatar || id == R.id.rl_anchor_info) {
            showSeatMenu(roomViewModel.getWatchAnchorId());
        } else if (id == R.id.iv_float) {
            TaskTotalDialogFragment tasks = new TaskTotalDialogFragment();
            tasks.addDismissListener(tag -> floatingEntryController.updateTaskIcon());
            tasks.showIfAbsent(getChildFragmentManager());
        } else if (id == R.id.ll_green_king) {
            WebBottomDialogFragment.newInstance(DomainConfig.getMallUrl(DomainConfig.multiRoomRankPath)
                    + "?useridx=" + User.get().getIdx() + "&roomid=" + roomViewModel.getRoomId(), 3)
                    .showIfAbsent(getChildFragmentManager());
        } else if (id == R.id.tv_new_msg) {
            publicChatAdapter.scrollToBottom();
        } else if (id == R.id.rl_parent || id == R.id.chat_room_anchor_view || id == R.id.ll_button
                || id == R.id.tv_data) {
            showChatPanel();
            hideGiftPanel();
            hideBeautySettings();
        }
    }

    /** The room's share sheet (iv_share_action, and the more menu's share). */
    private void showShareSheet() {
        shareDialog = new ShareBottomDialogFragment(ShareBottomDialogFragment.SHARE_CHAT_VIDEO, roomViewModel.getRoomId());
        shareDialog.showIfAbsent(getChildFragmentManager());
    }

    /** The more menu: the room's half-screen game, the share sheet and the blind box. */
    private void showMoreMenu() {
        VoiceMoreDialogFragment menu = VoiceMoreDialogFragment.newInstance();
        menu.setListener(new VoiceMoreDialogFragment.FunctionListener() {
            @Override
            public void onGameSelected() {
                NewGame game = new NewGame(GameFragment.GameType.MIAO_HALF_GAME);
                game.setGame_ratio(1.08F);
                roomViewModel.setRoomRunningGame(game);
                roomViewModel.getGameState().setValue(GameState.OPEN);
            }

            @Override
            public void onSecondFunctionSelected() {
                showShareSheet();
            }

            @Override
            public void onBlindBoxSelected() {
                blindBoxDialog = new BlindBoxNewDF(roomViewModel.getWatchAnchorId());
                blindBoxDialog.showIfAbsent(requireActivity().getSupportFragmentManager());
            }
        });
        menu.showIfAbsent(getChildFragmentManager());
    }

    /** The mic button: off my seat (30021) once confirmed when I am on one, else the mic invite for a free seat. */
    @Override
    public void onMicClick() {
        List<VideoChatSeatInfo> seats = anchorView.getDataList();
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser().getIdx() == User.get().getIdx()) {
                int seat = i;
                showConfirmDialog(getString(R.string.dialog_moveoff_mike), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        BaseSocket.getInstance().sendMsg(30021, User.get().getIdx(), User.get().getIdx(), seat);
                    }
                });
                return;
            }
        }
        onMicInvite(User.get().getIdx());
    }

    /** Invite: the room's user list, where a user's card and mic menu are. */
    @Override
    public void onInviteClick() {
        showSelectChat();
    }

    /** A manager's mic queue: who asks for a seat, to seat or to remove. */
    @Override
    public void onManagerClick() {
        if (upMicManagerDialog == null) {
            upMicManagerDialog = UpMicManagerDialog.create();
        }
        upMicManagerDialog.showIfAbsent(getChildFragmentManager());
    }

    /** The beauty panel with the own camera's mode (the video mode of the last mic request). */
    @Override
    public void onBeautyClick() {
        hideGiftPanel();
        beautySettingView.setVideoModelView(isVideoMode);
        beautySettingView.setVisibility(View.VISIBLE);
    }

    /** A line to the user on the seat: the chat input opens addressed to that user. */
    @Override
    public void onSeatMessage(int index, Object content) {
        List<VideoChatSeatInfo> seats = anchorView.getDataList();
        if (index >= 0 && index < seats.size() && seats.get(index).getUser().getIdx() != 0) {
            chatInputController.setReplyTarget(seats.get(index).getUser());
            onChatInputClick();
        }
    }

    /** A user's card (a chat line's sender, a gift's sender, the room's anchor). */
    @Override
    public void showSeatMenu(int userIdx) {
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(roomViewModel, userIdx, false, roomViewModel.getRoomUserList());
        userCardDialog.setActionListener(this);
        userCardDialog.showIfAbsent(getChildFragmentManager());
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.tip, message, 0, R.string.isOk);
        dialog.setButtonListener(listener);
        dialog.showIfAbsent(getChildFragmentManager());
    }

    private void showGiftPanel() {
        giftPanelView.setAnchorList(anchorView.getDataList());
        giftPanelView.show();
        roomViewModel.setGiftPanelShow(true);
        onGiftPanelShow(true);
    }

    // ---- the mic panel (ChatRoomPanel)

    @Override
    public void onPanelVisible(boolean vis) {
        if (vis) {
            hideGiftPanel();
        }
    }

    /** The panel's invite of a room user: asks for that user on the first free seat. */
    @Override
    public void onMicInvite(int userIdx) {
        RoomUser user = roomViewModel.findRoomUserById(userIdx);
        List<com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo> seats = anchorView.getDataList();
        for (int i = 0; i < seats.size(); i++) {
            if (user != null && seats.get(i).getUser().getIdx() == 0) {
                showMicInvite(user, i);
                return;
            }
        }
    }

    @Override
    public void onMicCancel(int userIdx) {
        micState = 0;
        MultiVideoDispatcher.onUpMicFailed(this);
    }

    // ---- room users

    @Override
    public void onUserEnter(RoomUser roomUser) {
        roomViewModel.addRoomUser(roomUser);
        usersChanged();
    }

    @Override
    public void onUserUpdate(RoomUser roomUser, int onlineUser) {
        roomViewModel.addRoomUser(roomUser);
        usersChanged();
    }

    @Override
    public void onUserLeave(RoomUser roomUser) {
        roomViewModel.removeRoomUser(roomUser.getIdx());
        usersChanged();
    }

    @Override
    public void onRoomRefresh() {
        usersChanged();
    }

    @Override
    public void onUserMute(RoomUser roomUser) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserRoleChange(RoomUser roomUser, int newRole) {
        RoomUserManager.getInstance().updateUser(roomUser);
        updateManagerIcon();
    }

    @Override
    public void onDismiss2() {
        userCardDialog = null;
    }

    @Override
    public void onUserFollow(RoomUser roomUser) {
        RoomUserManager.getInstance().updateUser(roomUser);
        anchorView.followNotify();
    }

    @Override
    public void onUserTop(RoomUser roomUser) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserLevelChange(RoomUser roomUser, int level) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserKick(RoomUser roomUser) {
        roomViewModel.removeRoomUser(roomUser.getIdx());
        usersChanged();
    }

    @Override
    public void onUserSelect(RoomUser roomUser) {
        RoomUserManager.getInstance().setTargetUser(roomUser);
    }

    // ---- gifts

    /** The panel's give: the picked gift to the panel's chosen users. */
    @Override
    public void onGiftSelected(Gift gift) {
        sessionController.sendGift(0, gift, RoomUserManager.getInstance().getSendUsers(), giftPanelView);
    }

    /** The panel's single recipient (send mode 2): the picked gift to that user. */
    @Override
    public void onSendGift() {
        List<RoomUser> users = RoomUserManager.getInstance().getSendUsers();
        if (!users.isEmpty()) {
            sessionController.sendGift(users.get(0).getIdx(), giftPanelView.selectCurrentGift(), null, giftPanelView);
        }
    }

    /** The user's own send from a mic seat: the picked gift to everyone else on the seats. */
    @Override
    public void onBatchSend() {
        List<RoomUser> seated = new ArrayList<>();
        for (VideoChatSeatInfo seat : giftPanelView.getDataList()) {
            if (seat.getUser().getIdx() != 0 && seat.getUser().getIdx() != User.get().getIdx()) {
                seated.add(seat.getUser());
            }
        }
        sessionController.sendGift(0, giftPanelView.selectCurrentGift(), seated, giftPanelView);
    }

    @Override
    public void selectGift(Gift gift) {
        giftPanelView.updateSendUser();
    }

    /** A gift channel's cut-in button: the video room has no cut-in gift, the channel plays on. */
    @Override
    public void onGiftReceived(Gift gift) {
    }

    /** A gift channel's card: its sender's card. */
    @Override
    public void onCardClick(Gift gift) {
        showSeatMenu(gift.getFromUserIdx());
    }

    /** A gift channel ended its effect: the channels make room by themselves. */
    @Override
    public void onEffectEnd(GiftChannelLayout channelLayout) {
    }

    // ---- events (MiaoLiveEventIndex)

    public void onEvent(EventHideState eventHideState) {
        usersChanged();
    }

    public void onEvent(BlindBoxDraw blindBoxDraw) {
        Chat chat = new Chat(274);
        chat.setContent(getString(R.string.chat_room_blind_box, blindBoxDraw.getGiftList().size()));
        appendChat(chat);
        if (blindBoxDialog != null) {
            blindBoxDialog.applyDrawResult(blindBoxDraw);
        }
    }

    public void onEvent(Map<?, ?> map) {
        refreshSeats();
    }

    // ---- VideoRoomCallback

    @Override
    public void onRoomJoined() {
        MultiVideoDispatcher.onRoomJoined(this);
    }

    @Override
    public void onRoomLeft() {
        MultiVideoDispatcher.onRoomLeft(this);
    }

    @Override
    public int getMicState() {
        return micState;
    }

    @Override
    public void onUpMicFailed() {
        micState = 0;
        MultiVideoDispatcher.onUpMicFailed(this);
    }

    @Override
    public void refreshSeats() {
        MultiVideoDispatcher.refreshSeats(this);
    }

    @Override
    public int getSeatIndex() {
        return selectedSeatPosition;
    }

    @Override
    public RoomUser getCurrentUser() {
        return roomViewModel.findRoomUserById(User.get().getIdx());
    }

    // The room's camera picture goes out through the RTC engine, which has no beauty filter to
    // tune here: the beauty controls change nothing in it.
    @Override
    public void setBeautyMode(String mode) {
    }

    @Override
    public void setBlurLevel(int blurLevel) {
    }

    @Override
    public void applyWhite(int lower, int upper) {
    }

    @Override
    public void applyRuddy(int lower, int upper) {
    }

    @Override
    public void setFaceShape(int faceShape) {
    }

    @Override
    public void applyCheekThin(int lower, int upper) {
    }

    @Override
    public void applyBigEye(int lower, int upper) {
    }

    @Override
    public void applyFaceShape(int lower, int upper) {
    }
}
