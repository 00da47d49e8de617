/*
 * Runs the voice chat room screen on top of the panels and controllers inherited from
 * BaseMainRoomFragment. Room events arrive in onSeatEvent as an integer code plus an untyped
 * payload. Each code is routed into the activity-scoped RoomViewModel, the process-wide managers
 * (RoomUserManager, GiftManager, FsbManager, AppHolder, User.get()) or a dialog, and several codes
 * re-enter onSeatEvent with another code. onClick dispatches button taps the same way. LiveData
 * observers registered in initSubclassView and onViewCreated keep the seats, online count, mic
 * state, notices and game layout in step. onDestroyView dismisses open dialogs and stops
 * animations, then leaves the room through the socket and resets the shared room state.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.SignUtil;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.ChatManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.FsbManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.manager.SessionManager;
import com.zalveren.miaolive.manager.UserCacheManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckWinPackage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.BlindCashUnEnoughDialog;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.VoiceMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxVM;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameDF;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameListDF;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatHolder;
import com.zalveren.miaolive.ui.multiplayervideo.listener.WebBottomListener;
import com.zalveren.miaolive.ui.banner.GiftComboAnimator;
import com.zalveren.miaolive.ui.banner.RoomUserPresenter;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.MediaPlayerManager;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.ViewUtils2;
import com.zalveren.struct.ChatMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle order matters here: onCreate fetches roomViewModel and builds seatPresenter only
 * when arguments exist, and most handlers below dereference both without a null check.
 */
public class VoiceRoomFragment extends BaseMainRoomFragment {

    /**
     * Built in onCreate from the activity, the view model and this fragment. Plays the VIP entry
     * animation for code 13 and the user-entry effects for code 31009000.
     */
    private RoomUserPresenter seatPresenter;
    /**
     * Stays null until sendGiftToAll copies it from roomPageController after a send, so
     * onQuickGiftShow does nothing before the first send-to-all.
     */
    private QuickSendGift quickSendGift;
    /**
     * Added to the parent fragment manager inside R.id.pwd_view when entry result 3 asks for a
     * password. It is removed after a later successful entry and is never recreated while the
     * field holds an instance.
     */
    private VoicePwdFragment pwdFragment;
    /**
     * Set in onViewCreated, which also starts loading the blind-box data.
     */
    private BlindBoxVM blindBoxVM;

    /**
     * Set by handleGameEntry. It is dismissed when the user's mic state turns DOWN and when the
     * room's game ends (code 31032), but only if it is still added.
     */
    private AlertDialogFragment gameAlertDialog; //语音游戏是否打开确认弹窗

    /**
     * Created on the first continuity gift in showGiftAnimation and reused for every later one.
     */
    private GiftComboAnimator giftAnimHelper; //礼物连击动画
    /**
     * Created once by showIfAbsentBlindBox and reused. Code 1103 and BlindBoxDraw events only
     * reach it after that, and it is dismissed on code 99999207 and in onDestroyView.
     */
    private BlindBoxNewDF blindBoxDialog;
    private BlindBoxNewDrawDF blindBoxDrawDialog;

    /**
     * A single mutable instance. openVipUserCard refills all four flags from the user's invisible
     * value, each EventHideState event overwrites one flag, and the instance is put into the VIP
     * sheet's bundle as a Serializable.
     */
    private final RoomHideInfo hideInfo = new RoomHideInfo();

    /**
     * Strips every '@' from the input box, including those that belong to existing mentions.
     * Returns quietly when the layout has no et_content, but throws if the edit text reports a
     * null Editable.
     */
    @Override
    public void clearAtSymbols() {
        AtEditText et = rootView.findViewById(R.id.et_content);
        if (et == null) {
            return;
        }
        Editable editable = et.getText();
        Objects.requireNonNull(editable);
        et.setText(editable.toString().replace("@", ""));
    }

    /**
     * Routes each click on a user list item to onUserItemClick.
     */
    @Override
    protected void initSubclassData() {
        userListController.registerItemBinder(this::onUserItemClick);
    }

    /**
     * Gift id 1500 is the only one that shows the floating controller, and any other selection
     * hides it if it is visible. showGiftPanel applies the same id test when the panel opens.
     */
    @Override
    public void selectGift(Gift gift) {
        if (gift.getGiftId() == 1500 && floatingController != null) {
            floatingController.show();
        } else {
            if (floatingController != null && floatingController.isVisible()) {
                floatingController.hide();
            }
        }
    }

    /**
     * The preference key defaults to true, so the first call shows the tip. The flag is cleared
     * before the dialog is built, so later calls stay silent even if this first dialog never
     * actually appears.
     */
    @Override
    public void showFollowGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }
        //控制弹窗次数，只弹一次
        if (SpUtil.getBoolean("FollowGiftTipDF", true)) {
            SpUtil.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF followGiftTipDF = FollowGiftTipDF.newInstance(gift);
            followGiftTipDF.setListener(this);
            followGiftTipDF.showIfAbsent(getChildFragmentManager());
        }
    }

    /**
     * Works like showFollowGiftTip but uses its own preference key, so each tip is shown once and
     * independently of the other.
     */
    @Override
    public void showInterceptGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }
        if (SpUtil.getBoolean("InterceptGiftTipDF", true)) {
            SpUtil.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF interceptGiftTipDF = InterceptGiftTipDF.newInstance(gift);
            interceptGiftTipDF.setListener(this);
            interceptGiftTipDF.showIfAbsent(getChildFragmentManager());
        }
    }

    /**
     * Remembers the user as atTargetUser, which getCurrentUser returns, then focuses the input and
     * inserts the mention. Nothing changes if the layout has no input box.
     */
    @Override
    public void onUserTop(RoomUser roomUser) {
        AtEditText et = rootView.findViewById(R.id.et_content);
        if (et == null) {
            return;
        }
        atTargetUser = roomUser;
        et.requestFocus();
        et.at(roomUser);
    }

    /**
     * Dispatches room events by code, and unknown codes are ignored. Most payloads are cast
     * without a type check, so a payload of the wrong class throws. Only codes 11, 15, 20701,
     * 40002 and 40003 check the type first. Codes 31009, 31026, 40004 and 40005 are also raised
     * from inside this class, by recursion or by the firework helpers.
     */
    @Override
    public void onSeatEvent(int event, Object obj) {
        switch (event) {
            // Raised by appendChat after the view model accepts a chat. It puts the message into
            // the public chat list when that controller exists.
            case 5:
                addChatMessage(obj);
                return;
            // Raised by handleChat for private messages (type 273), which then go to the
            // mic-invite controller.
            case 7:
                micInviteController.onNewChat((Chat) obj);
                return;
            // Raised by handleChat for chat type 278. The content goes to the left-side notice
            // panel instead of the chat list.
            case 11:
                if (!(obj instanceof Chat)) return;
                showSystemNotice(((Chat) obj).getContent());
                return;
            // Plays the VIP entry animation inside the seat_anim_stub area.
            case 13: {
                RoomUser roomUser = (RoomUser) obj;
                ViewStub viewStub = rootView.findViewById(R.id.seat_anim_stub);
                seatPresenter.showVipUser(viewStub, roomUser, publicChatController);
                return;
            }
            case 15:
                if (!(obj instanceof String)) return;
                micInviteController.sendMessage((String) obj);
                return;
            // Keyboard opened. Talk mode is flagged in the fragment and the view model, and the
            // status, rank and tool panels slide up by 150dp.
            case 33:
                talkEnabled = true;
                roomViewModel.setOpenKeyBoard(true);
                moveViewsUp();
                return;
            // Keyboard closed. The panels slide back first, then the public chat is reset and both
            // talk flags are cleared.
            case 34:
                restoreViewsDown();
                if (publicChatController != null) {
                    publicChatController.reset();
                }
                talkEnabled = false;
                roomViewModel.setOpenKeyBoard(false);
                return;
            // Posted rather than set, so onNoticeChanged runs on the main thread whichever thread
            // raised the event.
            case 1073: {
                VoiceRoomNotice voiceRoomNotice = (VoiceRoomNotice) obj;
                roomViewModel.getVoiceNoticeLiveData().postValue(voiceRoomNotice);
                return;
            }
            // Only setting type 1 renames the room. The follow info is posted back even when it is
            // null, so observers always receive the change signal.
            case 1074: {
                VrRoomSetting setting = (VrRoomSetting) obj;
                if (setting.getType() == 1) {
                    String roomName = setting.getRoomName();
                    ChatRoomFollowInfo followInfo = (ChatRoomFollowInfo) roomViewModel.getRoomFollowInfo().getValue();
                    if (followInfo != null) {
                        followInfo.setRoomName(roomName);
                    }
                    roomViewModel.getRoomFollowInfo().postValue(followInfo);
                    roomViewModel.setRoomName(roomName);
                }
                return;
            }
            case 1075:
                //房间管理员相关的处理
                handleAdminOperate((VideoChatOperateAdmin) obj);
                return;
            // Blind-box data is dropped if the dialog has never been created.
            case 1103:
                if (blindBoxDialog != null) {
                    blindBoxDialog.updateData((NewBlindStruct) obj);
                }
                return;
            case 3119:
                notifyGiftPanel();
                return;
            // Sets the gift target, then calls showGiftPanel. That method toggles, so if the panel
            // is already visible this closes it instead.
            case 10001:
                RoomUserManager.getInstance().setUpMicUser((RoomUser) obj);
                showGiftPanel();
                return;
            case 20007:
            case 31039:
                handleChat((Chat) obj);
                return;
            case 20014:
                giftControlLayout.addLuckyWin((LuckyWin) obj);
                return;
            // Barrages tied to a game, meaning a game id above 0 or a non-empty game name, are
            // skipped here. A null barrage still reaches showBarrage.
            case 20039: {
                Barrage barrage = (Barrage) obj;
                if (barrage != null && (barrage.getGameId() > 0 || CommonUtil.isNotEmpty(barrage.getGameName()))) {
                    return;
                }
                gameEntryController.showBarrage(barrage, publicChatController);
                return;
            }
            // The reward dialog and gift-panel refresh happen only for upgrades to grade level 10
            // or below. For example, an upgrade to level 11 shows nothing.
            case 20047: {
                ExperienceInfo experienceInfo = (ExperienceInfo) obj;
                if (experienceInfo.isUpLevel() && experienceInfo.getGradeLevel() <= 10) {
                    showLevelReward();
                    notifyGiftPanel();
                }
                return;
            }
            case 20109:
                giftControlLayout.addLuckyWinPackage((LuckWinPackage) obj);
                return;
            case 20701:
                if (!(obj instanceof UpdateProp)) return;
                updatePropInfo((UpdateProp) obj);
                return;
            // Marks props as ready and shows the banner.
            case 20702:
                setBannerVisible(true);
                GiftPropManager.propReady = true;
                return;
            // Each message replaces the click listener. A tap starts the half-screen game and
            // opens the game layout.
            case 20822: {
                GameMxMessage gameMxMessage = (GameMxMessage) obj;
                if (gameMsgView != null && gameMxMessage != null) {
                    gameMsgView.showMxGameMessage(gameMxMessage);
                    gameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.ShowMxMsgListener() {
                        @Override
                        public void onMsgClick() {
                            startMiaoHalfGame();
                            roomViewModel.getGameState().setValue(GameState.OPEN);
                        }

                        @Override
                        public void onMsgHidden() {
                        }
                    });
                }
                return;
            }
            // Type 1 sets pendingIndex, which getPendingIndex returns. Type 2 sets the user's own
            // remaining count. Every other type sets the broadcast count. The input hint is
            // refreshed in all three cases.
            case 20902: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) obj;
                if (freeShotBarrage.getType() == 1) {
                    pendingIndex = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    FsbManager.getInstance().setFsbLeft(freeShotBarrage.getFSBLeft());
                } else {
                    FsbManager.getInstance().setBroadcastFsbLeft(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (inputController != null) {
                    inputController.refreshHintText();
                }
                return;
            }
            case 20910:
                handleEmoji((Emoji) obj);
                return;
            case 20926:
                if (newYearLayout != null && obj != null) {
                    newYearLayout.refresh((NewYearAction) obj);
                }
                return;
            case 30000:
                refreshShareTask();
                return;
            case 31003: {
                //请求进入房间后的回调
                EnterRoomResult enterRoomResult = (EnterRoomResult) obj;
                // The room type is stored before ret is checked. Ret 1 marks the app as inside a
                // chat room and removes a showing password fragment. Ret 2 and 4 toast the error
                // and finish the activity. Ret 3 adds the password fragment only once. Any other
                // ret only toasts. The fans-group query after the switch runs for every ret and
                // sends code 20918 with the result, and its errors are swallowed.
                roomViewModel.setRoomVoiceType(enterRoomResult.getRoomType());
                switch (enterRoomResult.getRet()) {
                    case 1://表示进入成功
                        AppHolder.getInstance().setChatRoom(true);
                        AppHolder.getInstance().setEnterRoom(true);
                        showVoiceGuide();
                        if (pwdFragment != null && pwdFragment.isAdded()) {
                            getParentFragmentManager().beginTransaction().remove(pwdFragment).commit();
                        }
                        break;
                    case 2:
                    case 4:
                        ToastUtils.showText(enterRoomResult.getSzError());
                        getActivity().finish();
                        break;
                    case 3:// 房间需要密码
                        if (pwdFragment == null) {
                            pwdFragment = VoicePwdFragment.newInstance();
                            getParentFragmentManager().beginTransaction().add(R.id.pwd_view, pwdFragment, VoicePwdFragment.class.getSimpleName()).commit();
                        }
                        break;
                    default:
                        ToastUtils.showText(enterRoomResult.getSzError());
                        break;
                }

                // 查看粉丝团
                addDisposable(LiveApi.getFansGroupVoiceInfo(User.get().getIdx(), roomViewModel.getRoomId())
                        .subscribe(result -> BaseSocket.getInstance().sendMsg(20918,
                                User.get().getIdx(), result.getAnchoridx(), 1,
                                result.getFlagtype(), new ChatMessage(result.getNickname(), 32)),
                                // a user outside the owner's fans group gets 101 (not joined) and sends nothing
                                error -> { }));
                return;
            }
            case 31004: {
                //返回当前用户是否在麦上
                RoomUser roomUser = findSelfInAnchorList((VoiceStreamInfo) obj);
                // When the user holds a seat, the floating mic icon appears and initialized
                // mirrors that seat's audio flag, which onRoomJoined, onRoomLeft and
                // toggleSpeakerState later read. Follow info loads in both cases.
                if (roomUser != null) {
                    floatIcon.setVisibility(View.VISIBLE);
                    initialized = roomUser.isAudioOn();
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                } else {
                    floatIcon.setVisibility(View.GONE);
                }
                initRoomFollow();
                return;
            }
            // The VIP sheet gets the new list and the header shows its size. Then control falls
            // into the user-refresh case below.
            case 31005:
                refreshVipUsers();
                headerText.setText(getString(R.string.vr_voice_guild_hint, roomViewModel.getVipRoomUserList().size()));
                // 继续按刷新用户处理
            case 3: { // 刷新用户
                // The payload can be null, for example from code 31026. For the current user, the
                // redraw waits 300 ms on a timer tied to the fragment's lifecycle. Other users
                // redraw at once. The mount entry is skipped for null or hidden users.
                RoomUser roomUser = (RoomUser) obj;
                if (userAdapter != null) {
                    if (roomUser != null && roomUser.getIdx() == User.get().getIdx()) {
                        Observable.timer(300L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::refreshSeatList);
                    } else {
                        userAdapter.updateData(roomViewModel.getRoomUserList(), chatFilterIndex);
                    }
                }

                showMountsEnter(roomUser);

                if (roomViewModel.getVipRoomUserList() != null) {
                    headerText.setText(getString(R.string.vr_voice_guild_hint, roomViewModel.getVipRoomUserList().size()));
                }
                return;
            }
            case 31006:
                handleChat((Chat) obj);
                return;
            // The new user is added, then this method runs again with code 3 to redraw the list
            // and play the mount entry.
            case 31009:
                // 增加房间内用户
                roomViewModel.addRoomUser((RoomUser) obj);
                onSeatEvent(3, obj);
                return;
            // The observer updateTotalNum later formats this count and stores it in
            // chatFilterIndex.
            case 31010:
                //更新在线人数
                roomViewModel.getmTotalNum().postValue((Integer) obj);
                return;
            // Code 31017 acts only when the current user is the target: the floating mic icon
            // appears and the state becomes UP.
            case 31017: {
                VoiceUpMic voiceUpMic = (VoiceUpMic) obj;
                if (voiceUpMic.getToUseridx() == User.get().getIdx()) {
                    floatIcon.setVisibility(View.VISIBLE);
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                }
                return;
            }
            // Code 31018 acts only for the current user and sets DOWN. onMicTypeChanged then
            // resets the icons and the initialized flag.
            case 31018: {
                VoiceUpMic voiceUpMic = (VoiceUpMic) obj;
                if (voiceUpMic.getToUseridx() == User.get().getIdx()) {
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.DOWN);
                }
                return;
            }
            // Every cancellation is stored in the view model. Only the current user's own
            // cancellation restores the raise-hand icon.
            case 31019: {
                MrCancelUpPhone mrCancelUpPhone = (MrCancelUpPhone) obj;
                roomViewModel.setCancleUpMicUser(mrCancelUpPhone);
                if (User.get().getIdx() == mrCancelUpPhone.getNUserIdx()) {
                    micButton.setImageResource(R.drawable.bg_voice_up_mic);
                }
                return;
            }
            case 31020: {
                //上麦用户的列表
                List<RoomUser> roomUsers = (List<RoomUser>) obj;
                roomViewModel.setUpMicList(roomUsers);
                return;
            }
            case 31021:
                roomViewModel.setUpMicUser((RoomUser) obj);
                return;
            // Empty names become a single space so the format string never receives null. Level 90
            // selects one fixed role label and any other level selects the other. The accept
            // button replies 0 and the reject button replies 1.
            case 31022: {
                VoiceAdminInvite invite = (VoiceAdminInvite) obj;
                String fromName = CommonUtil.isNotEmpty(invite.getFromNickName()) ? invite.getFromNickName() : " ";
                String serverName = CommonUtil.isNotEmpty(invite.getServerName()) ? invite.getServerName() : " ";
                String ledName = invite.getLed() == 90 ? "\u526f\u5ba4\u4e3b" : "\u623f\u95f4\u7ba1\u7406\u5458";
                ConfirmDialogFragment inviteDialog = ConfirmDialogFragment.newInstance(
                        getResources().getString(R.string.voice_admin_invite, fromName, serverName, ledName),
                        "\u540c\u610f", "\u62d2\u7edd");
                inviteDialog.showIfAbsent(getChildFragmentManager());
                inviteDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onPositiveClick() {
                        sendAdminInviteReply(invite, 0);
                        inviteDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        sendAdminInviteReply(invite, 1);
                        inviteDialog.dismiss();
                    }
                });
                return;
            }
            // Every received gift is recorded in the view model. Only ids that GiftComboAnimator
            // treats as continuity gifts trigger the combo animation.
            case 31023: {
                Gift gift = (Gift) obj;
                roomViewModel.addReceiveGift(gift, roomViewModel.roomType);
                //连击动画
                if (GiftComboAnimator.isContinuityGift(gift.getGiftId())) {
                    showGiftAnimation(gift);
                }
                return;
            }
            // The payload is an index into the room list. The list redraws only when removal
            // succeeds, and the null payload makes the mount step skip.
            case 31026: {
                // 移除房间内用户
                int index = (Integer) obj;
                if (roomViewModel.removeRoomUser(index)) {
                    onSeatEvent(3, null);
                }
                return;
            }
            case 31029:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            case 31030: {
                VoiceGameInfo voiceGameInfo = (VoiceGameInfo) obj;
                roomViewModel.setRunningGameByGameId(voiceGameInfo);
                return;
            }
            // Same update as 31030. In addition, if the game list dialog is showing, the user
            // joins at once through handleGameEntry(true).
            case 31031: {
                VoiceGameInfo voiceGameInfo = (VoiceGameInfo) obj;
                roomViewModel.setRunningGameByGameId(voiceGameInfo);

                //若游戏列表打开，则加入游戏
                VoiceGameListDF voiceGameListDF = (VoiceGameListDF) findParentFragmentByTag(VoiceGameListDF.class.getSimpleName());
                if (voiceGameListDF != null && voiceGameListDF.isDialogShowing()) {
                    handleGameEntry(true);
                }
                return;
            }
            // The game has ended. A player is sent back to the game list, the running game is
            // cleared, and a pending join confirmation is closed.
            case 31032:
                // 若用户正在游戏中，退回游戏列表
                if (roomViewModel.getUserIsInGame()) {
                    VoiceGameListDF.newInstance(true).showIfAbsent(getParentFragmentManager());
                }

                roomViewModel.setRoomRunningGame(null);

                //关闭游戏确认弹窗
                if (gameAlertDialog != null && gameAlertDialog.isAdded()) {
                    gameAlertDialog.dismiss();
                }
                return;
            case 31035:
                updateTopLine((TopLineStruct) obj);
                return;
            case 31005000:
                roomViewModel.initVoiceRoomUserList((List) obj);
                return;
            // A self-entry is delayed 300 ms through a disposable tied to the fragment, while
            // other entries reach the presenter at once.
            case 31009000:
                if (obj instanceof RoomUser && ((RoomUser) obj).getIdx() == User.get().getIdx()) {
                    addDisposable(Observable.timer(300L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this))
                            .subscribe(aLong -> dispatchDelayedMessage(obj, aLong)));
                    return;
                }
                seatPresenter.onUserEnter(obj);
                return;
            // Closes the blind-box dialog, then opens the balance dialog on the activity's manager
            // so it does not depend on this fragment's child manager.
            case 99999207:
                //盲盒抽奖不足
                if (blindBoxDialog != null && blindBoxDialog.isDialogShowing()) {
                    blindBoxDialog.dismiss();
                }
                new BlindCashUnEnoughDialog().showIfAbsent(requireActivity().getSupportFragmentManager());
                return;
            // A package gift gets the sender's name, levels and photo and the receiver's name. It
            // is dropped if the sender, the receiver or the anchor is missing. SVGA gifts are not
            // added to the gift channel.
            case 31023000:
            case 20700: {
                Gift gift = (Gift) obj;
                RoomUser fromUser = roomViewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser toUser = roomViewModel.findRoomUserById(gift.getToUserIdx());
                Anchor anchor = roomViewModel.getAnchor();
                if (fromUser != null && toUser != null && anchor != null) {
                    gift.setFromName(fromUser.getNickname());
                    gift.setFromLevel(fromUser.getLevel());
                    gift.setFromGrandLevel(fromUser.getGrandLevel());
                    gift.setHeadUrl(fromUser.getPhoto());
                    gift.setToName(toUser.getNickname());
                    gift.setPackageGift(true);
                    if (!gift.isSvgaGift()) {
                        giftControlLayout.addGift(gift);
                    }
                }
                return;
            }
            // Codes 40000 to 40003 are ignored while the room activity is switching rooms.
            case 40000:
                if (roomActivity.isTransfering()) {
                    return;
                }
                showFireworkTransfer((FireworkTransfer) obj);
                return;
            case 40001:
                if (roomActivity.isTransfering()) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.closeTransfer();
                }
                return;
            // Starts the countdown and then falls into 40003. That case closes the gift panel and
            // web view, and it shows the description only if the payload is also a Firework.
            case 40002:
                if (roomActivity.isTransfering()) {
                    return;
                }
                if (!(obj instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.startCountDown((FireworkFirecracker) obj);
                }
                // 继续显示烟花说明
            case 40003:
                if (roomActivity.isTransfering()) {
                    return;
                }
                closeGiftPanel();
                closeGameWebView();
                if (!(obj instanceof Firework)) {
                    return;
                }
                if (fireworkView == null) {
                    return;
                }
                fireworkView.showFireworkDesc(firework = (Firework) obj);
                showFireworkBigGift(firework);
                return;
            // Ends the countdown and hides the floating firework container.
            case 40004:
                if (fireworkView == null) {
                    return;
                }
                fireworkView.endCountDown();
                hideGameContainer();
                return;
            // Places the firework gift icon at a random spot before closing the description, even
            // when fireworkView is null.
            case 40005:
                showFireworkGiftIcon();
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                return;
            case 40006:
                hideGameContainer();
                return;
            // Both intercept codes act only while GiftManager already holds an intercept gift. The
            // payload is the anchor index.
            case 40032:
                if (GiftManager.getInstance().hasInterceptGift()) {
                    int anchorIndex = (Integer) obj;
                    showAnchorWebp(anchorIndex);
                    addInterceptGift(anchorIndex);
                }
                return;
            case 40033:
                if (GiftManager.getInstance().hasInterceptGift()) {
                    int anchorIndex = (Integer) obj;
                    hideAnchorPhoto();
                    clearInterceptGift(anchorIndex);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Toggles the gift panel. The game web view is closed and the bottom margin updated on every
     * call. In user mode 0, with no mic target chosen, the current user becomes the target.
     * Selecting gift 1500 also shows the floating controller.
     */
    protected void showGiftPanel() {
        closeGameWebView();
        adjustBottomMargin(View.INVISIBLE);
        if (giftPanel.getVisibility() == View.VISIBLE) {
            closeGiftPanel();
        } else {
            if (RoomUserManager.getInstance().getMode() == 0 && !roomViewModel.isHavaUpMic()) {
                RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
                if (roomUser != null) {
                    RoomUserManager.getInstance().setUpMicUser(roomUser);
                }
            }
            giftPanel.show();
            roomViewModel.setGiftPanelShow(true);
            giftPanel.updateSendUser();
            if (giftPanel.selectCurrentGift() != null && giftPanel.selectCurrentGift().getGiftId() == 1500) {
                if (floatingController != null) {
                    floatingController.show();
                }
            }
        }
    }

    /**
     * Stores the watched user id under "uid". onCreate skips its setup when the arguments are
     * missing, so create the fragment through this method.
     */
    public static VoiceRoomFragment newInstance(int watchUserIdx) {
        Bundle args = new Bundle();
        args.putInt("uid", watchUserIdx);
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void setBannerVisible(boolean visible) {
        bannerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only for a user who holds a seat and whose audio was on (initialized). Leaving posts false
     * to the mute LiveData, and onRoomJoined posts true.
     */
    @Override
    public void onRoomLeft() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null && initialized) {
            roomViewModel.getMuteLiveData().postValue(false);
        }
    }

    @Override
    public void onRoomJoined() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null) {
            if (initialized) {
                roomViewModel.getMuteLiveData().postValue(true);
            }
        }
    }

    @Override
    public void onRoomClosed() {

    }

    /**
     * The positive listener only closes the dialog. The negative listener closes it and the
     * panels, then sends the step-down request for the user's seat.
     */
    @Override
    public void showExitConfirm() {
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.exit_room_tip), getString(R.string.ok), getString(R.string.cancel));
        confirmDialogFragment.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                confirmDialogFragment.dismiss();
            }

            @Override
            public void onNegativeClick() {
                confirmDialogFragment.dismiss();
                closeGiftPanel();
                closeGameWebView();
                sendUpMicRequest();
            }
        });
        confirmDialogFragment.showIfAbsent(getChildFragmentManager());
    }

    /**
     * Hides the unread marker, then runs the same handling as a role change.
     */
    @Override
    public void onUserLevelChange(RoomUser roomUser, int level) {
        micInviteController.setUnreadVisibility(View.GONE);
        onUserRoleChange(roomUser, level);
    }

    @Override
    public void onUserRoleChange(RoomUser roomUser, int level) {
        micInviteController.setUnreadVisibility(View.GONE);
        inviteUpMic(roomUser, level);
        dismissUserCard();
    }

    /**
     * Every observer is bound to the view lifecycle, so they stop at onDestroyView and register
     * again when a new view is created.
     */
    @Override
    protected void initSubclassView() {
        VideoChatSeatHolder.getInstance().getSeatLiveData().observe(getViewLifecycleOwner(), this::onSeatListChanged);
        roomViewModel.getmTotalNum().observe(getViewLifecycleOwner(), this::updateTotalNum);
        FollowManager.getInstance().getFollowStateLiveData().observe(getViewLifecycleOwner(), this::onFollowStateChanged);
        roomViewModel.getUserIsInPhoneList().observe(getViewLifecycleOwner(), this::onMicTypeChanged);
        roomViewModel.getUpMicList().observe(getViewLifecycleOwner(), this::onUpMicListChanged);
        roomViewModel.getVoiceNoticeLiveData().observe(getViewLifecycleOwner(), this::onNoticeChanged);
    }

    /**
     * Switches the bottom bar from the chat panel to the edit box and sets the reply target.
     * onUserKick also runs this path.
     */
    @Override
    public void onUserEnter(RoomUser roomUser) {
        if (micInviteController != null) {
            micInviteController.dismissAll();
        }
        chatPanel.setVisibility(View.GONE);
        editContainer.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        inputController.setReplyTarget(roomUser);
        dismissUserCard();
    }

    @Override
    public void onUserLeave(RoomUser roomUser) {

    }

    /**
     * Makes the user the gift target and toggles the gift panel. onUserFollow also runs this path.
     */
    @Override
    public void onUserMute(RoomUser roomUser) {
        if (micInviteController != null) {
            micInviteController.dismissAll();
        }
        RoomUserManager.getInstance().setUpMicUser(roomUser);
        showGiftPanel();
        dismissUserCard();
    }

    /**
     * A toast is shown if the user has left the room list in the meantime. Otherwise a confirm
     * dialog appears, and only its positive button removes the user from the seat.
     */
    @Override
    public void onUserUpdate(RoomUser roomUser, int mode) {
        if (roomViewModel.findRoomUserById(roomUser.getIdx()) == null) {
            ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.data_updata_tip));
            return;
        }
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.dialog_moveoff_mike))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> kickUser(roomUser, dialog, which))
                    .show();
        }
    }

    /**
     * Type 273 is a private message. It is dropped for senders known to UserCacheManager. A sender
     * id of 0 is relabelled as the admin and addressed to the current user. Type 272 is enriched
     * from the room list and dropped if the sender has left. Type 278 becomes a notice, and all
     * other types go through appendChat.
     */
    private void handleChat(final Chat chat) {
        int chatType = chat.getType();
        User user = User.get();
        if (chatType == 273) {
            if (UserCacheManager.getInstance().containsUser(chat.getFromUserIdx())) {
                return;
            }
            if (chat.getFromUserIdx() == 0) {
                chat.setFromUserName(getString(R.string.admin));
                chat.setToUserIdx(user.getIdx());
            }
            onSeatEvent(7, chat);
            return;
        }

        if (chatType == 272) {
            RoomUser roomUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (roomUser == null) return;
            chat.setFromUserName(roomUser.getNickname());
            chat.setFromLevel(roomUser.getLevel());
            chat.setFromGrandLevel(roomUser.getGrandLevel());
            chat.setPotential(roomUser.getPotential());
            chat.setStarLevel(roomUser.getStarLevel());
            chat.setGuardLevel(roomUser.getGuardlevel());
            chat.setIsNewUser(roomUser.getIsNewUser());
        }

        if (chatType == 278) {
            onSeatEvent(11, chat);
        } else {
            appendChat(chat);
        }
    }

    //表情消息处理
    public void handleEmoji(Emoji emoji) {
        // A missing sender is passed on as null. The chat is appended only when the builder
        // returns one.
        RoomUser user = roomViewModel.findRoomUserById(emoji.getFromIdx());
        Chat chat = ChatManager.getInstance().buildEmojiChat(emoji, user);
        if (chat != null) {
            appendChat(chat);
        }
    }

    @Override
    public int getChatFilterIndex() {
        return chatFilterIndex;
    }

    @Override
    public void onUserCenterClick(int useridx) {
        getActivity().startActivity(UserCenterActivity.getIntent(getActivity(), useridx));
    }

    /**
     * Tourists must bind first, and accounts that need a phone get the binding dialog. The rest
     * recharge through an H5 activity on some channels and through a web dialog on the others.
     */
    @Override
    public void onRechargeClick() {
        if (User.get().isTourist()) {
            showTouristBind();
        } else {
            if (isNeedBindPhone()) {
                new BindingPhoneDialogFragment().showIfAbsent(getChildFragmentManager());
            } else {
                if (AppChannel.isMoreInChannel()) {
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                } else {
                    WebRechargeDialogFragment.newInstance(getActivity()).showIfAbsent(getChildFragmentManager());
                }
            }
        }
    }

    /**
     * The chat reaches the visible list only when addChat reports that it accepted it.
     */
    public void appendChat(Chat chat) {
        if (roomViewModel.addChat(chat)) {
            onSeatEvent(5, chat);
        }
    }

    /**
     * Reverses moveViewsUp over the same 300 ms.
     */
    public void restoreViewsDown() {
        statusBarPanel.animate().translationY(0F).setDuration(300L).start();
        rankPanel.animate().translationY(0F).setDuration(300L).start();
        toolsLayout.animate().translationY(0F).setDuration(300L).start();
    }

    /**
     * The offset is 150dp converted to pixels and made negative. For example, at density 3 the
     * panels move 450 px up.
     */
    private void moveViewsUp() {
        int offset = -DensityUtil.dpToPx(150F);
        statusBarPanel.animate().translationY(offset).setDuration(300L).start();
        rankPanel.animate().translationY(offset).setDuration(300L).start();
        toolsLayout.animate().translationY(offset).setDuration(300L).start();
    }

    /**
     * Shown on the activity's fragment manager. Nothing happens once the fragment is detached.
     */
    @Override
    public void showConfirmDialog(String kickTips, DialogInterface.OnClickListener buttonListener) {
        if (getActivity() != null) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.tip, kickTips, 0, R.string.isOk);
            dialog.setButtonListener(buttonListener);
            dialog.showIfAbsent(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * The argument is looked up as a user id. While the gift panel shows and the id belongs to a
     * room user, the call only refreshes the gift target and opens no card. A card already showing
     * blocks a second card.
     */
    @Override
    public void showSeatMenu(int seatIndex) {
        RoomUser roomUser = roomViewModel.findRoomUserById(seatIndex);
        if (giftPanel != null && giftPanel.isShowing() && roomUser != null) {
            giftPanel.updateSendUser();
            return;
        }
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(roomViewModel, seatIndex, false, roomViewModel.getRoomUserList());
        userCardDialog.setActionListener(this);
        userCardDialog.showIfAbsent(getChildFragmentManager());
    }

    @Override
    public int getPendingIndex() {
        return pendingIndex;
    }

    /**
     * Leaves talk mode and closes both panels, in the same way as the iv_finish button.
     */
    public void resetInputState() {
        exitTalkMode();
        closeGiftPanel();
        closeGameWebView();
    }

    /**
     * Index 0 makes clearInterceptGift remove every intercept gift.
     */
    public void resetInterceptGift() {
        clearInterceptGift(0);
    }

    @Override
    public RoomUser getCurrentUser() {
        return atTargetUser;
    }

    /**
     * After 100 ms the gift channel's screen Y is measured again into seatCount, which gives the
     * layout time to move once the quick gift appears.
     */
    @Override
    public void onQuickGiftShow(Gift gift) {
        if (quickSendGift != null) {
            quickSendGift.showQuickGift(gift);
        }
        if (giftChannelLayout != null) {
            giftChannelLayout.postDelayed(this::updateChannelPosition, 100L);
        }
    }

    @Override
    public void onSendAllGift(Gift gift) {
        sendGiftToAll(gift);
    }

    private void addChatMessage(Object bullet) {
        if (publicChatController != null) {
            publicChatController.addMessage((Chat) bullet);
        }
    }

    /**
     * The new id is not used. The card opens for the watched user that openWatchUserCard resolves.
     */
    @Override
    public void onWatchChanged(int watchId) {
        openWatchUserCard();
    }

    @Override
    public void onUserFollow(RoomUser user) {
        onUserMute(user);
    }

    @Override
    public void onUserSelect(RoomUser user) {
        onUserLeave(user);
    }

    @Override
    public void onUserKick(RoomUser user) {
        onUserEnter(user);
        atTargetUser = user;
    }

    /**
     * Uses the parent fragment manager and request type 0. showLevelReward uses the child manager
     * and type 1.
     */
    @Override
    public void onLevelRewardClick() {
        new UpLevelRewardDf().requestRewards(getParentFragmentManager(), 0);
    }

    /**
     * The dialog is built once with the watched anchor id. Later calls reuse it even if the
     * watched anchor has changed.
     */
    @Override
    public void showIfAbsentBlindBox() {
        if (blindBoxDialog == null) {
            blindBoxDialog = new BlindBoxNewDF(roomViewModel.getWatchAnchorId());
        }
        if (!blindBoxDialog.isDialogShowing()) {
            blindBoxDialog.showIfAbsent(requireActivity().getSupportFragmentManager());
        }
    }

    /**
     * Opens the sender's card, or shows a toast when the sender is no longer in the room.
     */
    @Override
    public void onCardClick(Gift gift) {
        if (gift == null) {
            return;
        }
        RoomUser user = roomViewModel.findRoomUserById(gift.getFromUserIdx());
        if (user == null) {
            ToastUtils.showText(getString(R.string.data_updata_tip));
        } else {
            showSeatMenu(user.getIdx());
        }
    }

    /**
     * 240 ms after the gift panel closes, the card of the first user in RoomUserManager's list
     * opens.
     */
    @Override
    public void onVideoJoin() {
        closeGiftPanel();
        Observable.timer(240L, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::openFirstUser);
    }

    @Override
    public void onTalkStateChanged(boolean isEnable) {

    }

    /**
     * Rapid repeat clicks are ignored. While the game is visible, the open and exit game buttons
     * close it and stop there, and any other click folds the game first and then runs its own
     * action.
     */
    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (GameFragment.isGameVisible()) {
            if (view.getId() == R.id.iv_open_game || view.getId() == R.id.iv_exit_game) {
                roomViewModel.getGameState().setValue(GameState.CLOSE);
                return;
            }
            roomViewModel.getGameState().setValue(GameState.FOLD);
        }

        switch (view.getId()) {
            case R.id.iv_guard_icon:
                showGuardSeat();
                break;
            case R.id.iv_room_close:
                // A user who holds a seat must confirm. Only the negative listener finishes the
                // activity, while the positive one only closes the dialog. A user without a seat
                // leaves at once.
                if (isOnMic()) {
                    ConfirmDialogFragment exitDialog = ConfirmDialogFragment.newInstance(
                            "\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u623f\u95f4\u5417\uff1f\u9000\u51fa\u623f\u95f4\u5c06\u5931\u53bb\u9ea6\u4f4d",
                            "\u786e\u5b9a", "\u53d6\u6d88");
                    exitDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void onPositiveClick() {
                            exitDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    exitDialog.showIfAbsent(getChildFragmentManager());
                    break;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.barrage_join_voice_fans:
                JoinFansGroupDF.newVoiceInstance().showIfAbsent(getChildFragmentManager());
                break;
            case R.id.iv_open_game:
                // Toggles through postValue, so the state changes on a later main-thread pass and
                // not inside this click.
                if (roomViewModel.getGameState().getValue() == GameState.OPEN) {
                    roomViewModel.getGameState().postValue(GameState.CLOSE);
                    break;
                }
                startMiaoHalfGame();
                roomViewModel.getGameState().postValue(GameState.OPEN);
                break;
            case R.id.iv_firework_gift:
            case R.id.send_email:
                showGiftPanel();
                break;
            case R.id.iv_task:
                showTaskDialog();
                break;
            case R.id.iv_send_flower:
                // Room managers open the settings screen. The last MyVoiceRoom argument is 3 for
                // rooms where isRoomVoiceFive is true and 2 otherwise. Other users get the room
                // card, or in those rooms the watched anchor's user card.
                if (User.get().isManagerVoiceNoSuper()) {
                    MyVoiceRoom myVoiceRoom = new MyVoiceRoom(User.get().getLed(), roomViewModel.getRoomName(), roomViewModel.getRoomPic(),
                            roomViewModel.getRoomId(), roomViewModel.getServerId(), User.get().getIdx(), roomViewModel.isRoomVoiceFive() ? 3 : 2);
                    Intent intent = new Intent(getActivity(), VoiceRoomSettingActivity.class);
                    intent.putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", myVoiceRoom);
                    startActivity(intent);
                } else {
                    closeGiftPanel();
                    closeGameWebView();
                    if (!roomViewModel.isRoomVoiceFive()) {
                        RoomCardDF roomCardDialogFragment = RoomCardDF.create();
                        roomCardDialogFragment.setItemClickListener(this::openAdminCard);
                        roomCardDialogFragment.showIfAbsent(getChildFragmentManager());
                    } else {
                        UserCardDF.newInstance(roomViewModel, roomViewModel.getWatchAnchorId(), false, roomViewModel.getRoomUserList()).showIfAbsent(getChildFragmentManager());
                    }
                }
                break;
            case R.id.iv_watch_user:
                micInviteController.setUnreadVisibility(View.GONE);
                openWatchUserCard();
                break;
            case R.id.iv_room_menu:
                showRoomMenu();
                break;
            case R.id.iv_mic_state:
                // A user in the mic queue gets the management dialog, which is created once and
                // reused. A user outside the queue and without a seat posts a TakeEvent, and a
                // seated user sends the step-down request.
                RoomUser roomUser = roomViewModel.findAnchorById(User.get().getIdx());
                if (roomViewModel.isUpMicUser(User.get().getIdx())) {
                    if (um == null) {
                        um = UpMicManagerVoiceDialog.newInstance();
                    }
                    um.showIfAbsent(getChildFragmentManager());
                } else {
                    if (roomUser == null) {
                        EventBus.getDefault().post(new TakeEvent());
                    } else {
                        sendUpMicRequest();
                    }
                }
                break;
            case R.id.rl_share:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                VoiceMoreDialogFragment moreDialogFragment = VoiceMoreDialogFragment.newInstance();
                moreDialogFragment.showIfAbsent(getChildFragmentManager());
                moreDialogFragment.setListener(new VoiceMoreDialogFragment.FunctionListener() {
                    @Override
                    public void onGameSelected() {
                        startMiaoHalfGame();
                        roomViewModel.getGameState().setValue(GameState.OPEN);
                    }

                    @Override
                    public void onSecondFunctionSelected() {
                        shareDialog = new ShareBottomDialogFragment(7, roomViewModel.getRoomId());
                        showShareDialog(shareDialog);
                    }

                    @Override
                    public void onBlindBoxSelected() {
                        showIfAbsentBlindBox();
                    }
                });
                break;
            case R.id.room_scan_entrance:
                // The rank page URL gets the user id and room id as query parameters. The sheet's
                // primary action posts a TakeEvent and its secondary action opens the gift panel.
                WebBottomDialogFragment webBottomDialogFragment = WebBottomDialogFragment.newInstance(DomainConfig.getMallUrl(DomainConfig.voiceRoomRankPath)
                        + "?useridx=" + User.get().getIdx() + "&roomid=" + roomViewModel.getRoomId(), 3);
                webBottomDialogFragment.showIfAbsent(getChildFragmentManager());
                webBottomDialogFragment.setListener(new WebBottomListener() {
                    @Override
                    public void onPrimaryAction() {
                        EventBus.getDefault().post(new TakeEvent());
                    }

                    @Override
                    public void onSecondaryAction() {
                        showGiftPanel();
                    }
                });
                break;
            case R.id.iv_vip_seat:
                openVipUserCard();
                break;
            case R.id.iv_close_game:
                if (isAdded()) {
                    VoiceRoomNoticeDF.newInstance().showIfAbsent(getParentFragmentManager());
                }
                break;
            case R.id.iv_exit_game:
                closeGameEntry();
                break;
            case R.id.tv_sendMessage:
                showSelectChat();
                break;
            case R.id.iv_reward:
                // Claims the reward for the last firework stored by code 40003. sendFireworkReward
                // ignores null.
                sendFireworkReward(firework);
                break;
            case R.id.iv_finish:
                exitTalkMode();
                closeGiftPanel();
                closeGameWebView();
                break;
            case R.id.pwd_view:
                exitTalkMode();
                break;
            case R.id.iv_headFollow:
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                roomViewModel.followChatRoom();
                break;
            case R.id.clear_btn:
                publicChatController.clearChat();
                break;
            case R.id.iv_fun_btn:
                if (um == null) {
                    um = UpMicManagerVoiceDialog.newInstance();
                }
                um.showIfAbsent(getChildFragmentManager());
                break;
            case R.id.tv_mike_operate:
                requestRecordPermission();
                break;
            default:
                break;
        }
    }

    /**
     * A locally cached animation with a fixed file name is used when present, otherwise the remote
     * asset. Code 40004 ends the countdown at once. When the sound finishes, hideBigGiftView hides
     * the view and raises 40005, which shows the floating firework icon.
     */
    private void showFireworkBigGift(Object obj) {
        PhotoView photoView = rootView.findViewById(R.id.photo_view);
        photoView.setVisibility(View.VISIBLE);

        File subDir = FileUtil.getSubDir(getActivity(), "big_gift");
        File file = new File(subDir, "10107.webp");
        String url;
        if (file.exists() && file.isFile()) {
            url = "file://" + file.getAbsolutePath();
        } else {
            url = DomainConfig.getResUrl("/Gift/firework_anim.webp");
        }
        photoView.setImage(url);

        onSeatEvent(40004, obj);

        MediaPlayerManager.play(getActivity(), false, R.raw.gift_animation, () -> hideBigGiftView(photoView));
    }

    private void hideBigGiftView(PhotoView photoView) {
        photoView.setVisibility(View.GONE);
        onSeatEvent(40005, null);
    }

    private void sendFireworkReward(Firework firework) {
        // Without a firework nothing is sent and no animation plays.
        if (firework == null) return;
        //获取签名
        String content = String.format(Locale.ENGLISH, "P:%dU:%dR:%dSIGN_SALT_PLACEHOLDER",
                firework.getPos(), firework.getFromIdx(), AppHolder.getInstance().getCurrentAnchor().getRoomId());
        // The signed text joins position, sender id and current room id with a fixed suffix.
        // Locale.ENGLISH keeps the digits ASCII on every device. For example, position 3, sender
        // 1001 and room 77 give "P:3U:1001R:77" followed by the suffix. A null signature aborts
        // the claim.
        String sign = SignUtil.sign(content);
        if (sign == null) return;

        // The signature is sent as bytes in the platform default charset, followed by the local
        // boom and fly-in animation.
        BaseSocket.getInstance().getFireworkReward(firework.getIndex(), sign.getBytes());
        playFireworkAnimation();
    }

    private void openVipUserCard() {
        // Nothing opens unless the current user is in the room list. The four visibility flags
        // decoded from the user's invisible value refresh hideInfo before it is put into the
        // bundle.
        RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
        if (roomUser == null) return;
        int visible = roomUser.getInvisible();
        boolean isAllEnterState = LevelUtil.isAllEnterState(visible);
        boolean isAllRoomState = LevelUtil.isAllRoomState(visible);
        boolean isSelfEnterState = LevelUtil.isSelfEnterState(visible);
        boolean isSelfRoomState = LevelUtil.isSelfRoomState(visible);
        hideInfo.setAllEnterState(isAllEnterState);
        hideInfo.setAllRoomState(isAllRoomState);
        hideInfo.setSelfEnterState(isSelfEnterState);
        hideInfo.setSelfRoomState(isSelfRoomState);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());
        // Copied into a new ArrayList because putParcelableArrayList requires that type.
        bundle.putParcelableArrayList("room_vip_user_list", new ArrayList<>(roomViewModel.getVipRoomUserList()));
        bundle.putSerializable("mount_list", MountManager.getInstance().getMountList());
        bundle.putInt("room_id", roomViewModel.getRoomId());
        bundle.putSerializable("event_hide_state", hideInfo);
        bundle.putParcelable("room_user", roomUser);
        // chatFilterIndex holds the online count that updateTotalNum last stored.
        bundle.putInt("totalNum", chatFilterIndex);
        VipSeatDialogFragment vipSeatFragment = VipSeatDialogFragment.newInstance(bundle);

        vipSeatFragment.setSeatCallback(this);
        vipSeatFragment.showIfAbsent(getChildFragmentManager());
    }

    /**
     * Index 0 sets the self room flag, 1 the self enter flag, 2 the all-room flag, and any other
     * index the all-enter flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState state) {
        final int index = state.getIndex();
        if (index == 0) {
            hideInfo.setSelfRoomState(state.isSelfRoomState());
        } else if (index == 1) {
            hideInfo.setSelfEnterState(state.isSelfEnterState());
        } else if (index == 2) {
            hideInfo.setAllRoomState(state.isAllRoomState());
        } else {
            hideInfo.setAllEnterState(state.isAllEnterState());
        }
    }

    private void openAdminCard(ChatRoomFollowInfo.RoomAdminBean roomAdminBean) {
        showSeatMenu(roomAdminBean.getUseridx());
    }

    /**
     * The timer value is not used. An empty user list does nothing, otherwise the card opens for
     * index 0.
     */
    private void openFirstUser(Long aLong) {
        ArrayList<RoomUser> userList = RoomUserManager.getInstance().getUserList();

        if (userList.isEmpty()) {
            return;
        }

        RoomUser roomUser = userList.get(0);
        if (roomUser != null) {
            showSeatMenu(roomUser.getIdx());
        }
    }

    /**
     * Allows state loss so it still works after the activity has saved its state. Clearing the
     * field lets showSeatMenu build a fresh card next time.
     */
    private void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    /**
     * Does nothing while GiftManager holds no intercept gift. Index 0 removes that entry and then
     * clears the whole set, and the gift panel is told which index went.
     */
    protected void clearInterceptGift(int index) {
        if (GiftManager.getInstance().hasInterceptGift()) {
            GiftManager.getInstance().removeInterceptGift(index);
            if (index == 0) {
                GiftManager.getInstance().clearInterceptGifts();
            }
            if (giftPanel != null) {
                giftPanel.updateRemoveInterceptGift(index);
            }
        }
    }

    protected void hideAnchorPhoto() {
        if (anchorPhoto != null) {
            anchorPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the sound first so its completion callback does not show the view again, then clears
     * the image and hides it.
     */
    private void hideBigGift() {
        MediaPlayerManager.stop();
        PhotoView photoView = rootView.findViewById(R.id.photo_view);
        photoView.setImageDrawable(null);
        photoView.setVisibility(View.GONE);
    }

    /**
     * Skipped while the gift panel shows. The same animation plays whatever the anchor index is.
     */
    protected void showAnchorWebp(int anchorIndex) {
        if (giftPanel != null && giftPanel.isShowing()) {
            return;
        }
        if (anchorPhoto != null) {
            anchorPhoto.setVisibility(View.VISIBLE);
            anchorPhoto.setWebpAnim(R.drawable.gift_ani_baozi);
        }
    }

    protected void addInterceptGift(int anchorIndex) {
        GiftManager.getInstance().addInterceptGift(anchorIndex);
        if (giftPanel != null) {
            giftPanel.updateAddInterceptGift(anchorIndex);
        }
    }

    /**
     * Sets RoomUserManager to mode 2. The default-to-self target rules in showGiftPanel (mode 0)
     * and onSeatListChanged (modes 0 and 1) apply only in those other modes. The view model comes
     * from the activity's scope and is shared with other fragments of the same activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        RoomUserManager.getInstance().setMode(2);
        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        seatPresenter = new RoomUserPresenter(getActivity(), roomViewModel, this);
    }

    /**
     * Requests follow state, loads blind boxes, and checks for an unfinished game only on channels
     * that pass both AppChannel tests. The game-state observer is registered last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomViewModel.getFollowState();
        blindBoxVM = getVM(BlindBoxVM.class);
        blindBoxVM.loadBlindBoxes();
        if (!AppChannel.isLowGradeMoreIn() && AppChannel.isOverseasOrMoreIn()) {
            loadRoomInfo();
        }
        roomViewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateChanged);
    }

    /**
     * Child dialogs and animations are torn down first. clearInterceptGift(0) empties the
     * intercept set, and leaveRoom then leaves the socket room and resets the shared room state.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (blindBoxDrawDialog != null && blindBoxDrawDialog.isDialogShowing()) {
            blindBoxDrawDialog.dismiss();
        }
        if (blindBoxDialog != null && blindBoxDialog.isDialogShowing()) {
            blindBoxDialog.dismiss();
        }

        if (roomEffectController != null) {
            roomEffectController.stopAnimation();
        }
        hideBigGift();
        clearInterceptGift(0);
        leaveRoom();
    }

    /**
     * Tells the socket to exit with code 2, clears the room data, resets the process-wide room
     * flags and current anchor to empty, and releases the seat holder.
     */
    private void leaveRoom() {
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        roomViewModel.clearRoomData();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
        VideoChatSeatHolder.getInstance().release();
    }

    /**
     * Sends to a copy of RoomUserManager's list, so later changes to that list do not affect this
     * send. An empty list sends nothing.
     */
    private void sendGiftToAll(Gift gift) {
        ArrayList<RoomUser> toUserList = new ArrayList<>();
        toUserList.addAll(RoomUserManager.getInstance().getUserList());
        if (!toUserList.isEmpty()) {
            roomPageController.sendGift(0, gift, toUserList, giftPanel);
            quickSendGift = roomPageController.getQuickGift();
        }
    }

    /**
     * Draw results are dropped if the blind-box dialog has never been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindBoxDraw blindBoxDraw) {
        if (blindBoxDialog != null) {
            blindBoxDialog.applyDrawResult(blindBoxDraw);
        }
    }

    /**
     * Receives any Map posted on the bus and acts only when it has the gift-rain key. The stub
     * exists until it is first inflated, so later events reuse giftRainLayout. The icon path is
     * the gift cache directory plus the gift id and ".png", for example 25 gives ".../25.png".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> map) {
        //礼物雨
        if (map.containsKey(Room.ShowGiftRain)) {
            ViewStub viewStub = rootView.findViewById(R.id.giftRainLayout);
            if (null != viewStub) {
                giftRainLayout = (GiftRainLayout) viewStub.inflate();
            }
            if (giftRainLayout == null) {
                return;
            }
            GiftRain giftRain = (GiftRain) map.get(Room.ShowGiftRain);
            File subDir = FileUtil.getSubDir(getActivity(), "gift");
            if (giftRain != null) {
                String url = subDir.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";

                giftRainLayout.setGiftIcon(url);
                giftRainLayout.startRain();
            }
        }
    }

    /**
     * The seats count as empty when every seat's user id is 0, and an empty list also counts as
     * empty. In modes 0 and 1, with no mic target and empty seats, the current user becomes the
     * gift target. The seat list reaches the panel in every case.
     */
    private void onSeatListChanged(List<VideoChatSeatInfo> videoChatSeatInfos) {
        if (giftPanel == null) return;
        boolean isEmpty = true;
        for (VideoChatSeatInfo seatInfo : videoChatSeatInfos) {
            if (seatInfo.getUser().getIdx() != 0) {
                isEmpty = false;
            }
        }
        //麦位全空且未选择送礼对象时，默认送给自己
        if ((RoomUserManager.getInstance().getMode() == 0 || RoomUserManager.getInstance().getMode() == 1)
                && !roomViewModel.isHavaUpMic() && isEmpty) {
            RoomUser selfUser = roomViewModel.findRoomUserById(User.get().getIdx());
            if (selfUser != null) {
                RoomUserManager.getInstance().setUpMicUser(selfUser);
            }
            giftPanel.updateSendUser();
        }
        giftPanel.setAnchorList(videoChatSeatInfos);
    }

    //更新房间总数人次
    private void updateTotalNum(Integer integer) {
        this.chatFilterIndex = integer;
        String formatTotalNum = getString(R.string.voiceRoom_check_total_num, FormatUtil.formatCountShort(getActivity(), integer));
        mTvTotalNum.setText(formatTotalNum);
    }

    //关注事件
    private void onFollowStateChanged(Set<FollowManager.FollowState> followState) {
        if (giftPanel != null) {
            giftPanel.followNotify();
        }
        if (micInviteController != null) {
            micInviteController.refreshActionPopup();
        }
    }

    //上麦状态
    private void onMicTypeChanged(UpMicType type) {
        switch (type) {
            case UP://上麦
                micButton.setImageResource(R.drawable.bg_mic_des);
                break;
            case DOWN:
                //下麦
                micButton.setImageResource(R.drawable.bg_voice_up_mic);
                floatIcon.setVisibility(View.GONE);
                initialized = false;
                setMicIcon(initialized);
                if (gameAlertDialog != null && gameAlertDialog.isAdded()) {
                    gameAlertDialog.dismiss();
                }
                break;
            case WAIT://等待上麦中
                micButton.setImageResource(R.drawable.bg_mic_ing);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, and only the argument decides the icon.
     */
    private void setMicIcon(boolean initialized) {
        floatIcon.setImageResource(initialized ? R.drawable.voice_float_open_mic : R.drawable.mic_off);
    }

    //上麦列表变化控制展示
    private void onUpMicListChanged(List<RoomUser> mRoomUserList) {

        if (!CommonUtil.isListEmpty(mRoomUserList)) {
            for (int i = 0; i < mRoomUserList.size(); i++) {
                RoomUser mUser = mRoomUserList.get(i);
                if (mUser.getIdx() == User.get().getIdx() && !isOnMic()) {
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.WAIT);
                }
            }
        }

        if (User.get().isManagerVoice()) {
            managerHintText.setText(CommonUtil.isListEmpty(mRoomUserList) ? "0" : "" + mRoomUserList.size());
        }
    }

    //更新公告控制
    private void onNoticeChanged(VoiceRoomNotice mVoiceRoomNotice) {
        if (mVoiceRoomNotice == null) return;
        Chat mChat = new Chat();
        mChat.setType(289);
        mChat.setContent(mVoiceRoomNotice.getTitle() + "<br>" + mVoiceRoomNotice.getNotice());
        appendChat(mChat);
    }

    /**
     * The request is tied to the fragment's lifecycle, and errors only show a toast.
     */
    private void loadRoomInfo() {
        LiveApi.getGameRoomPopout(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::handleRoomCheck, throwable -> ToastUtils.showText(throwable.getMessage()));
    }

    /**
     * Only the status "1" leads to the unfinished-game dialog.
     */
    private void handleRoomCheck(String status) {
        if (status.equals("1")) {
            showUnfinishedGameDialog();
        }
    }

    /**
     * Without running games there is no dialog. Touching outside cannot dismiss it, and the
     * positive button joins a random running game.
     */
    private void showUnfinishedGameDialog() {
        ArrayList<NewGame> runningGames = SessionManager.getRunningGames();
        int size = runningGames.size();
        if (size == 0) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.game_main_message))
                .setNegativeButton(R.string.game_main_cancel, (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton(R.string.game_main_ok, (dialog12, which) -> chooseRandomGame(runningGames, dialog12, which)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * nextInt returns a uniform index in [0, size), so three games give index 0, 1 or 2. The
     * caller's size check keeps the list non-empty.
     */
    private void chooseRandomGame(ArrayList<NewGame> list, DialogInterface dialog, int which) {
        NewGame newGame = list.get(new Random().nextInt(list.size()));
        roomViewModel.setRoomRunningGame(newGame);
        roomViewModel.getGameState().postValue(GameState.OPEN);
        dialog.dismiss();
    }

    //游戏状态变化
    private void onGameStateChanged(GameState mState) {
        switch (mState) {
            case OPEN://展开
                guideAnimation.setAnimation("lottie_game_close.zip");
                restoreGameLayout();
                break;
            case CLOSE://关闭
                guideAnimation.setAnimation("lottie_game_open.zip");
                setGameLayoutExpanded(false);
                break;
            case FOLD://折叠起来
                guideAnimation.setAnimation("lottie_game_fold.zip");
                setGameLayoutExpanded(false);
                break;
            default:
                break;
        }
    }

    /***
     * 通知游戏页面去开启游戏
     */
    private void startMiaoHalfGame() {
        // setGameLayoutExpanded divides the screen width by the ratio to get the game height. For
        // example, 1080 / 1.08 gives 1000 px.
        NewGame newGame = new NewGame(GameFragment.GameType.MIAO_HALF_GAME);
        newGame.setGame_ratio(1.08F);
        roomViewModel.setRoomRunningGame(newGame);
    }

    //处理游戏DialogFragment
    private void openVoiceGame() {
        VoiceGameDF voiceGameDF = (VoiceGameDF) findParentFragmentByTag(VoiceGameDF.class.getSimpleName());

        if (isOnMic()) {
            NewGame newGame = roomViewModel.getRoomRunningGame();
            newGame.setGameType(GameFragment.GameType.VOICE_HALF_GAME);
            roomViewModel.setRoomRunningGame(newGame);
            roomViewModel.getGameState().setValue(GameState.OPEN);
        } else {
            ToastUtils.showStringRes(R.string.game_bind_mic);

            if (voiceGameDF != null) {
                voiceGameDF.dismiss();
            }
        }

        // 关闭游戏列表
        dismissVoiceGameList();
    }

    /**
     * Without a view model the operation is re-posted on the bus. The target's new level is the
     * given level when the target is made manager and 0 otherwise. An unchanged level returns
     * early, which also skips the seat update at the end.
     */
    private void handleAdminOperate(VideoChatOperateAdmin operateAdmin) {
        if (roomViewModel == null) {
            EventBus.getDefault().post(operateAdmin);
            return;
        }
        RoomUser mRoomUser = roomViewModel.findRoomUserById(operateAdmin.getToUserIDx());
        if (mRoomUser != null) {
            int led = operateAdmin.isManager() ? operateAdmin.getLed() : 0;
            if (mRoomUser.getLed() == led) {
                return;
            }
            mRoomUser.setLed(led);

            //当前用户自己的处理
            if (mRoomUser.getIdx() == User.get().getIdx()) {
                // For the current user, a removal also clears the chosen mic target and shows a
                // toast that depends on whether level 90 or another level was removed.
                User.get().setLed(operateAdmin.isManager() ? operateAdmin.getLed() : 0);

                if (operateAdmin.isManager()) {
                    int levelId = operateAdmin.getLed();
                } else {
                    roomViewModel.clearUpMicUser();
                    ToastUtils.showStringRes(operateAdmin.getLed() == 90 ? R.string.app_click_vice : R.string.app_click_admin);
                }

                refreshAdminView();
            } else if (User.get().getIdx() == operateAdmin.getFromUserIDx()) {
                //向操作用户的处理
                RoomUser roomUser = roomViewModel.findRoomUserById(operateAdmin.getToUserIDx());

                if (roomUser != null) {
                    if (operateAdmin.getLed() == 90) {
                        if (!operateAdmin.isManager()) {
                            ToastUtils.showText(AppHolder.getInstance().getString(R.string.app_change_vice, roomUser.getNickname()));
                        }
                    } else if (operateAdmin.getLed() == 50) {
                        if (!operateAdmin.isManager()) {
                            ToastUtils.showText(AppHolder.getInstance().getString(R.string.app_change_admin, roomUser.getNickname()));
                        }
                    }
                } else {
                    if (!operateAdmin.isManager()) {
                        ToastUtils.showStringRes(R.string.app_user_exit);
                    }
                }
            }
        }

        //麦上用户权限更新
        RoomUser anchorUser = roomViewModel.findAnchorById(operateAdmin.getToUserIDx());
        if (anchorUser != null) {
            int ledLevel = operateAdmin.getOp() == 1 && operateAdmin.getLed() == 50 ? 50 : 0;
            anchorUser.setLed(operateAdmin.getOp() == 1 && operateAdmin.getLed() == 90 ? 90 : ledLevel);
        }
    }

    //房间用户相关
    private void onUserItemClick(ViewGroup parent, View itemView, Object roomUser, int position) {
        if (GameFragment.isGameVisible()) {
            roomViewModel.getGameState().setValue(GameState.CLOSE);
        }

        RoomUser user = (RoomUser) roomUser;
        if (user == null) {
            showSelectChat();
            return;
        }
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        hideKeyboard();
        showSeatMenu(user.getIdx());
        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    /** Dismisses the room's share dialog, if it is showing (RoomActivity, when the room is torn down). */
    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isDialogShowing()) shareDialog.dismiss();
    }

    private void showShareDialog(ShareBottomDialogFragment shareDf_) {
        if (shareDf_ == null) {
            return;
        }
        shareDf_.showIfAbsent(getChildFragmentManager());
    }

    //踢用户出房间
    private void kickUser(RoomUser roomUser, DialogInterface dialog, int which) {
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
        dismissUserCard();
    }

    /**
     * 守护席位
     */
    private void showGuardSeat() {
        if (roomViewModel == null || !isAdded()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("useridx", roomViewModel.getWatchAnchorId());
        bundle.putString("user_head", roomViewModel.getRoomPic());
        bundle.putBoolean("room_is_live", roomViewModel.getWatchAnchorId() == User.get().getIdx());
        bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());
        bundle.putInt("room_guard_star_id", guarUserIdx);
        bundle.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());
        GuardSeatDialogFragment guardSeatFragment = GuardSeatDialogFragment.newInstance(bundle);

        guardSeatFragment.setCallback(this);
        guardSeatFragment.setOnSmallPicListener(this::setAvatarImage);
        guardSeatFragment.showIfAbsent(getParentFragmentManager());
    }

    /**
     * 房间麦克风
     */
    private void toggleSpeakerState() {
        RoomUser mRoomUser = roomViewModel.findAnchorById(User.get().getIdx());
        if (mRoomUser != null) {
            initialized = !initialized;
            setMicIcon(initialized);
            roomViewModel.getMuteLiveData().postValue(!initialized);
            VideoChatSwitchAudio videoChatSwitchAudio = new VideoChatSwitchAudio();
            videoChatSwitchAudio.setStatus(mRoomUser.isAudioOn() ? 1 : 0);
            videoChatSwitchAudio.setIndex(mRoomUser.getnIndex());
            videoChatSwitchAudio.setUserid(mRoomUser.getIdx());
            roomViewModel.getEnableRemoteUserMicVoice().postValue(videoChatSwitchAudio);
        }
    }

    /**
     * Asks for RECORD_AUDIO. Denials get an explanation dialog, permanent denials get a dialog
     * that leads to settings, and a full grant toggles the speaker state.
     */
    public void requestRecordPermission() {
        PermissionX.init(this)
                .permissions("android.permission.RECORD_AUDIO")
                .onExplainRequestReason((scope, deniedList) -> onAudioPermissionRationale(scope, deniedList))
                .onForwardToSettings((scope, deniedList) -> onAudioPermissionDenied(scope, deniedList))
                .request((allGranted, grantedList, deniedList) -> onAudioPermissionResult(allGranted, grantedList, deniedList));
    }

    private void onAudioPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            toggleSpeakerState();
        } else {
            ToastUtils.showStringRes(R.string.app_voice_permission);
        }
    }

    private void onAudioPermissionRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.obtain_voice_permission), getString(R.string.ok), getString(R.string.cancel));
    }

    private void onAudioPermissionDenied(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.obtain_permission_failure), getString(R.string.ok), getString(R.string.cancel));
    }

    /**
     * True only when the current user is in the view model's anchor list.
     */
    private boolean isOnMic() {
        RoomUser mUser = roomViewModel.findAnchorById(User.get().getIdx());
        return mUser == null ? false : true;
    }

    //麦位上当前用户
    private RoomUser findSelfInAnchorList(VoiceStreamInfo voiceStreamInfo) {
        if (voiceStreamInfo == null || !CommonUtil.isListNotEmpty(voiceStreamInfo.anchorList))
            return null;
        for (RoomUser anchor : voiceStreamInfo.anchorList) {
            if (anchor.getIdx() == User.get().getIdx()) {
                return anchor;
            }
        }
        return null;
    }

    /**
     * Sends code 31022 with both user ids, the two names wrapped with size 64, the level and the
     * reply code: 0 for accept and 1 for reject.
     */
    private void sendAdminInviteReply(VoiceAdminInvite mVoiceAdminInvite, int mCode) {
        BaseSocket.getInstance().sendMsg(31022,
                mVoiceAdminInvite.getFromUserid(),
                mVoiceAdminInvite.getToUserid(),
                new ChatMessage(mVoiceAdminInvite.getFromNickName(), 64),
                new ChatMessage(mVoiceAdminInvite.getServerName(), 64),
                mVoiceAdminInvite.getLed(), mCode);
    }

    /**
     * 设置游戏展开时底部布局高度
     */
    private void setGameLayoutExpanded(boolean expanded) {
        guideAnimation.setRepeatCount(ValueAnimator.INFINITE);
        guideAnimation.playAnimation();

        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams());

        if (expanded) {
            float gameHeight = Resources.getSystem().getDisplayMetrics().widthPixels / this.roomViewModel.getRoomRunningGame().getGame_ratio();
            layoutParams.height = (int) (softInputLayout.getHeight() - gameHeight);
            bottomLayout.setLayoutParams(layoutParams);
            chatContainer.getLayoutParams().height = DensityUtil.dpToPx(80F);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomLayout.setLayoutParams(layoutParams);
            chatContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

    // 关闭游戏列表
    private void dismissVoiceGameList() {
        VoiceGameListDF voiceGameListDF = (VoiceGameListDF) findParentFragmentByTag(VoiceGameListDF.class.getSimpleName());
        if (voiceGameListDF != null) {
            voiceGameListDF.dismiss();
        }
    }

    /**
     * seatCount holds the gift channel's screen Y, which showSbAnimation passes to the SB layout.
     */
    private void updateChannelPosition() {
        seatCount = ViewUtils2.getScreenY(giftChannelLayout);
    }

    @Override
    public void bindGiftChannel(GiftChannelLayout channelLayout) {
        this.giftChannelLayout = channelLayout;
        seatCount = ViewUtils2.getScreenY(giftChannelLayout);
        showSbAnimation();
    }

    /**
     * The stub is inflated on the first call only, and later calls restart the animation on the
     * kept layout.
     */
    private void showSbAnimation() {
        ViewStub viewStub = rootView.findViewById(R.id.sb_layout);
        if (null != viewStub) {
            sbLayout = (SbLayout) viewStub.inflate();
        }
        if (sbLayout == null) {
            return;
        }
        sbLayout.startSbAnim(seatCount);
    }

    /**
     * Sends code 31018, the code that onSeatEvent handles as a step-down, with the current user as
     * both sender and target. Nothing is sent when the user holds no seat (index below 0).
     */
    private void sendUpMicRequest() {
        int indexAnchor = roomViewModel.getIndexAnchor(User.get().getIdx());
        if (indexAnchor >= 0) {
            BaseSocket.getInstance().sendMsg(31018, User.get().getIdx(), User.get().getIdx(), indexAnchor);
        }
    }

    /**
     * 设置头像
     */
    private void setAvatarImage(String imageUrl) {
        guardAvatar.setImage(imageUrl);
    }

    /**
     * Commits with state loss allowed. When the dialog closes, onDismiss refreshes the task icon.
     */
    private void showTaskDialog() {
        TaskTotalDialogFragment taskTotalDialogFragment = new TaskTotalDialogFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(taskTotalDialogFragment, TaskTotalDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        taskTotalDialogFragment.addDismissListener(this::onDismiss);
    }

    private void showLevelReward() {
        if (getActivity() != null) {
            new UpLevelRewardDf().requestRewards(getChildFragmentManager(), 1);
        }
    }

    private void showGiftAnimation(Gift mGift) {
        if (giftAnimHelper == null) {
            giftAnimHelper = new GiftComboAnimator(photoView, roomTitleText);
        }
        giftAnimHelper.onGiftReceived(mGift);
    }

    private void onDismiss(String type) {
        roomEffectController.updateTaskIcon();
    }

    /**
     * The prop manager is updated even when the gift panel does not exist.
     */
    private void updatePropInfo(UpdateProp prop) {
        GiftPropManager.getInstance(getActivity()).updateProp(prop);
        if (giftPanel != null) {
            giftPanel.updatePropNum(prop);
        }
    }

    /**
     * A showing panel reloads its package at once. Otherwise propReady is set so the data can be
     * picked up later.
     */
    private void notifyGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.notifyPackage();
        } else {
            GiftPropManager.propReady = true;
        }
    }

    /**
     * The timer value is not used, and refreshUsers passes 0.
     */
    private void refreshSeatList(Long aLong) {
        userAdapter.updateData(roomViewModel.getRoomUserList(), chatFilterIndex);
    }

    /** The VIP user list changed (31005): an open VIP seat sheet shows the new list. */
    private void refreshVipUsers() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(VipSeatDialogFragment.class.getSimpleName());
        if (fragment instanceof VipSeatDialogFragment) {
            ((VipSeatDialogFragment) fragment).setVipUsers(roomViewModel.getVipRoomUserList());
        }
    }

    /** The room menu (iv_room_menu): the voice room's function sheet; onRoomMenuDismiss runs when it closes. */
    private void showRoomMenu() {
        VoiceMoreDialogFragment menu = VoiceMoreDialogFragment.newInstance();
        menu.setListener(new VoiceMoreDialogFragment.FunctionListener() {
            @Override
            public void onGameSelected() {
                startMiaoHalfGame();
                roomViewModel.getGameState().setValue(GameState.OPEN);
            }

            @Override
            public void onSecondFunctionSelected() {
                shareDialog = new ShareBottomDialogFragment(7, roomViewModel.getRoomId());
                showShareDialog(shareDialog);
            }

            @Override
            public void onBlindBoxSelected() {
                showIfAbsentBlindBox();
            }
        });
        menu.addDismissListener(tag -> onRoomMenuDismiss());
        menu.showIfAbsent(getChildFragmentManager());
    }

    /** Follow button of a gift channel: the one-time follow-gift tip. */
    @Override
    public void onGiftSelected(Gift gift) {
        showFollowGiftTip(gift);
    }

    /** Cut button of a gift channel: the one-time intercept-gift tip. */
    @Override
    public void onGiftReceived(Gift gift) {
        showInterceptGiftTip(gift);
    }

    /** Redraws the room user list after a user record changed (VoiceFragment). */
    public void refreshUsers() {
        refreshSeatList(0L);
    }

    /**
     * The stub is inflated once. Each notice starts its own 10-second timer, so the earliest
     * pending timer hides the panel, even when it hides a later notice.
     */
    private void showSystemNotice(String notice) {
        ViewStub message = rootView.findViewById(R.id.bvb_left_panel);
        if (message != null) {
            leftPanel = (LinearLayout) message.inflate();
        }
        if (leftPanel == null) {
            return;
        }
        leftPanel.setVisibility(View.VISIBLE);
        TextView textView = leftPanel.findViewById(R.id.left_message);
        textView.setText(notice);
        Observable.timer(10000L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::hideSystemNotice);
    }

    private void hideSystemNotice(Long aLong) {
        leftPanel.setVisibility(View.GONE);
    }

    /**
     * Inflated on first use, and a firework click opens that user's card. A sender id of -1 adds
     * no chat line. A line is shown only after the view model accepts it.
     */
    private void showFireworkTransfer(FireworkTransfer transfer) {
        if (fireworkView == null) {
            ViewStub view = this.rootView.findViewById(R.id.bvf_firework_view);
            if (view != null) {
                fireworkView = (FireworkView) view.inflate();
                fireworkView.setOnFireworkClickListener(this::showSeatMenu);
            }
        }
        if (fireworkView == null) {
            return;
        }
        if (transfer.getFromIdx() != -1) {
            Chat chat = new Chat(transfer);
            if (roomViewModel.addChat(chat)) {
                if (publicChatController != null) {
                    publicChatController.addMessage(chat);
                }
            }
        }
        fireworkView.openTransfer(transfer);
    }

    // 随机位置显示烟花礼物图标
    private void showFireworkGiftIcon() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int minTop = DensityUtil.dpToPx(120F);
        int maxTop = DensityUtil.getScreenHeight(activity) - DensityUtil.dpToPx(350F);
        int maxLeft = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(200F);
        int left = (int) (Math.random() * maxLeft);
        int top = (int) (Math.random() * (maxTop - minTop)) + minTop;
        if (gameContainer == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_firework_gift);
            if (viewStub != null) {
                gameContainer = (RelativeLayout) viewStub.inflate();
            }
        }
        if (gameContainer == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) gameContainer.getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        gameContainer.setLayoutParams(layoutParams);
        gameContainer.setVisibility(View.VISIBLE);
        gameContainer.setOnClickListener(this);
        View giftContainer = rootView.findViewById(R.id.bvf_gift_container);
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) giftContainer.getLayoutParams();
        containerParams.setMargins(left + DensityUtil.dpToPx(29F), top + DensityUtil.dpToPx(16F), 0, 0);
        giftContainer.setLayoutParams(containerParams);
        giftContainer.setVisibility(View.INVISIBLE);
    }

    private void hideGameContainer() {
        if (gameContainer != null) {
            gameContainer.setVisibility(View.GONE);
        }
    }

    //打开游戏确认弹窗回调
    private void onVoiceGameConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            openVoiceGame();
        } else {
            dismissVoiceGameList();
        }
    }

    /**
     * Someone else's running game that this user has not joined opens the list and a join prompt.
     * A user already in the game, or a call with flag true, opens it directly. Otherwise only the
     * list opens.
     */
    private void handleGameEntry(boolean flag) {
        boolean isOtherOpen = roomViewModel.getRoomRunningGame() != null //如果不在游戏中并且有游戏打开并且游戏房主不是自己
                && !roomViewModel.getUserIsInGame()
                && (roomViewModel.getRoomRunningGame().getAnchorIdx() != User.get().getIdx());

        if (isOtherOpen) {
            // 选择加入房间内已经打开的游戏
            VoiceGameListDF.newInstance(true).showIfAbsent(getParentFragmentManager());
            RoomUser mRoomUser = roomViewModel.findRoomUserById(roomViewModel.getRoomRunningGame().getAnchorIdx());
            gameAlertDialog =
                    AlertDialogFragment.newInstanceWithMessage(getString(R.string.voice_game_enter, mRoomUser != null ? mRoomUser.getNickname() : null, roomViewModel.getRoomRunningGame().getGame_name()));
            gameAlertDialog.setCancelable(false);
            gameAlertDialog.setButtonListener(this::onVoiceGameConfirm);
            gameAlertDialog.showIfAbsent(getParentFragmentManager());
        } else if (roomViewModel.getUserIsInGame() || flag) {
            openVoiceGame();
        } else {
            VoiceGameListDF.newInstance(true).showIfAbsent(getParentFragmentManager());
        }
    }

    //座驾入场
    private void showMountsEnter(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        if (LevelUtil.shouldHideMount(roomUser.getLevel(), roomUser.getInvisible())) {
            return;
        }
        if (mountsEnterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.mounts_view_stub);
            if (viewStub != null) {
                mountsEnterView = (ShowMountsEnterView) viewStub.inflate();
            }
        }
        mountsEnterView.show(roomUser, roomViewModel.getAnchor() == null ? 0 : roomViewModel.getAnchor().getUserIdx());
    }

    /**
     * The timer value is not used. The payload goes to the presenter after the 300 ms delay.
     */
    private void dispatchDelayedMessage(Object o_, Long aLong_) {
        seatPresenter.onUserEnter(o_);
    }

    //播放烟花动画
    private void playFireworkAnimation() {
        if (gameContainer == null) {
            return;
        }
        final View view = rootView;
        ImageView imageView = gameContainer.findViewById(R.id.iv_gift_boom);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        ImageView fireworkImageView = view.findViewById(R.id.iv_firework_gift);
        View frameLayout = view.findViewById(R.id.bvf_gift_container);
        frameLayout.setVisibility(View.VISIBLE);

        float translationFromX = frameLayout.getLeft();
        float translationToX = fireworkImageView.getLeft() + DensityUtil.dpToPx(7F);
        float translationFromY = frameLayout.getTop();
        float translationToY = fireworkContainer.getTop() + DensityUtil.dpToPx(3F);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(frameLayout, "TranslationX", 0, (translationToX - translationFromX));
        animatorX.setDuration(100L);
        animatorX.setRepeatMode(ObjectAnimator.RESTART);
        animatorX.setRepeatCount(11);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(frameLayout, "TranslationY", 0, (translationToY - translationFromY));
        animatorY.setDuration(100L);
        animatorY.setRepeatMode(ObjectAnimator.RESTART);
        animatorY.setRepeatCount(11);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);

        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationDrawable.setVisible(true, true);
                frameLayout.setVisibility(View.GONE);
                gameContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null state counts as CLOSE. OPEN expands and then sets CLOSE, which the observer
     * collapses. CLOSE collapses and opens the game list. FOLD collapses and sets OPEN again.
     */
    private void closeGameEntry() {
        if (editContainer != null) {
            editContainer.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
        Object stateObject = roomViewModel.getGameState().getValue();
        GameState state = stateObject == null ? GameState.CLOSE : ((GameState) stateObject);
        switch (state) {
            case OPEN:
                restoreGameLayout();
                roomViewModel.getGameState().setValue(GameState.CLOSE);
                break;
            case CLOSE:
                setGameLayoutExpanded(false);
                VoiceGameListDF.newInstance(false).showIfAbsent(getParentFragmentManager());
                break;
            case FOLD:
                setGameLayoutExpanded(false);
                roomViewModel.getGameState().setValue(GameState.OPEN);
                break;
            default:
                break;
        }
    }

    /**
     * Public so callers outside this fragment can re-expand the game layout. It restores the chat
     * panel before expanding.
     */
    public void restoreGameLayout() {
        if (editContainer != null) {
            editContainer.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        }
        setGameLayoutExpanded(true);
    }

    @Override
    public void onRoomMenuDismiss() {

    }
}
