/*
 * Gives the EventBus library a prepared table of which methods on which classes handle which event
 * types, so registration can look handlers up instead of scanning each class by reflection. A
 * static initializer builds one SimpleSubscriberInfo per subscriber class and passes it to
 * putIndex, which stores it in a shared HashMap keyed by that class. getSubscriberInfo then
 * answers the library's lookups from that map. Each entry lists handler names, the event class
 * each one takes and the thread it runs on, and some also set a priority and a sticky flag. The
 * table only takes effect once an instance is added to the bus builder before subscribers
 * register; otherwise handlers are found by reflection.
 */
package com.zalveren.miaolive;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.base.model.HomeFloatWindow;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.im.fragment.ChatContentDialog;
import com.zalveren.miaolive.live.LiveFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.majia.base.AppHomeActivity;
import com.zalveren.miaolive.majia.wanfeng.WanfengHotAnchorFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.AnchorSendPushInfo;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.RecvAlterRtmpInfo;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.model.TaskActiveReward;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventCloseRoom;
import com.zalveren.miaolive.model.event.EventDismiss;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.model.event.EventFollowAnchor;
import com.zalveren.miaolive.model.event.EventGiftPanel;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.login.third.EmailLoginStarter;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingManagerActivity;
import com.zalveren.miaolive.ui.activity.SwitchAccountActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.DiscoveryFragment;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.miaolive.ui.fragment.MeFragment;
import com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.SuperTubeKitDialogFragment;
import com.zalveren.miaolive.ui.fragment.TaskActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.VideoFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment;
import com.zalveren.miaolive.ui.fragment.seat.AudienceFragment;
import com.zalveren.miaolive.ui.fragment.seat.SelfRoomFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatFragment;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.ui.view.ChatActionPopup;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Subscriber index mapping each subscriber class to its event handler methods.
 */
public class MiaoLiveEventIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a class with no entry of its own gets null even if
     * its parent has one. The HashMap is written only by the static initializer and then only
     * read, and class initialization finishes before any other thread can use this class.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // Every entry has the same shape: the subscriber class, true for the library's
        // shouldCheckSuperclass flag, and an array of method descriptors. The library resolves
        // each descriptor by method name plus event class on that subscriber class. Renaming a
        // handler or changing its parameter type without changing its descriptor makes
        // registration of that class fail. Both handlers here are named onEvent and differ only by
        // the parameter type.
        putIndex(new SimpleSubscriberInfo(DrawLotteryActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLotteryMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventErrorMsg.class, ThreadMode.MAIN),
        }));

        // A three-argument descriptor leaves priority at 0 and sticky off; only the five-argument
        // descriptors further down set those values.
        putIndex(new SimpleSubscriberInfo(RedPacketDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRedPacketCash.class, ThreadMode.MAIN),
        }));

        // The List handler is keyed on the raw interface, because generics are erased. Under the
        // library's default event inheritance, any posted List reaches it while the fragment is
        // registered, such as an ArrayList of any element type. SuperTubeKitDialogFragment also
        // registers a List handler, so one posted list reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(RoomTaskDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", Reward.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SignInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", UpdatePropTask.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventBindPhone.class, ThreadMode.MAIN),
        }));

        // UpdateLotteryNum is also subscribed by JoinLotteryDialogFragment, so a single post
        // updates both when both are registered.
        putIndex(new SimpleSubscriberInfo(LotteryDetailFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true for TgHTTPUserCharge. When the
        // fragment registers, the latest TgHTTPUserCharge posted with postSticky is delivered at
        // once, even if it was posted before the fragment existed. The other two handlers only see
        // events posted after registration.
        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLoginCash.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SwitchAccountActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // LotteryCount is sticky here and in DiscoveryFragment and MyLotteryManagerActivity. Each
        // of them gets the latest sticky LotteryCount as soon as it registers. The bus keeps that
        // value until a newer sticky post replaces it or it is removed, so a later registration
        // sees it again.
        putIndex(new SimpleSubscriberInfo(LotteryListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // Handler names are free-form; the library does not require onEvent. Here four differently
        // named methods each take their own event class. A posted LockRoomInfo, for example, runs
        // only onGiftChangeEvent.
        putIndex(new SimpleSubscriberInfo(GiftRoomUserDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLockRoomUpStream", LockRoomUpStream.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCancelLockRoom", CancelLockRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGiftChangeEvent", LockRoomInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HotAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // This is the longest handler list in the table: eleven overloads of onEvent, each keyed
        // by its parameter class and all on the main thread. The raw Map entry works like the List
        // case above, so any posted Map implementation reaches it. ChatRoomFragment and
        // VoiceRoomFragment register the same EventHideState, BlindBoxDraw and Map trio.
        putIndex(new SimpleSubscriberInfo(TopLayerFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Accomplish.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ChatFollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", MxGameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventGiftPanel.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventFollowAnchor.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EnterRoom39.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceTalkFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TakeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TaskActiveDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TaskActiveReward.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // Thread modes differ within this one class. AnchorSendPushInfo uses BACKGROUND: when
        // posted from the main thread it runs on the library's background thread, otherwise on the
        // posting thread, so that handler cannot assume it is on the UI thread. EventShare has no
        // mode and so defaults to POSTING, running synchronously on whichever thread posted it.
        putIndex(new SimpleSubscriberInfo(LiveBroadcastFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventCloseRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventExitRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ChangeCdnInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RecvAlterRtmpInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AnchorSendPushInfo.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventShare.class),
                new SubscriberMethodInfo("onEvent", EventLive.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStickerEvent", StickerEvent.class, ThreadMode.MAIN),
        }));

        // EventRoomMessage goes to a method named receiveMessage here. Many classes in this table
        // subscribe to EventRoomMessage, and one post reaches every one of them that is
        // registered, all at the same priority 0.
        putIndex(new SimpleSubscriberInfo(MessageContentActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("receiveMessage", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // RealNameAuth and PhoneBindInfo are also subscribed by LoginManager. PhoneBindInfo is
        // subscribed by EditProfileFragment as well, so one PhoneBindInfo post can reach three
        // handlers.
        putIndex(new SimpleSubscriberInfo(AccountSafeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
        }));

        // onEventGuard is sticky, so a GuardExpireInfo posted with postSticky before this activity
        // registers is still delivered when it does. The other four handlers of this activity are
        // not sticky.
        putIndex(new SimpleSubscriberInfo(AppHomeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", FollowedUpPhone.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventGuard", GuardExpireInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", VipChargePopup.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatContentDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
        }));

        // The true flag matters for a base class like this one. When a subclass registers, the
        // library walks up from the subclass and can pick up these five handlers from this entry,
        // because lookups are made per class.
        putIndex(new SimpleSubscriberInfo(BaseRoomActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventChangeRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PlatformAccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuperTubeKitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SuperTubeKitInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SuperGetAnchorPushInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VideoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", Action.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(JoinLotteryDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PhoneActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", PhoneAction.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GuardSeatDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventDismiss.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(EditProfileFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventEditNick.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventEditSign.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ChatActionPopup.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
        }));

        // SendAuth.Resp is a nested class from the imported open SDK and is keyed by its own Class
        // object. With no thread mode given, this handler uses POSTING and runs on the thread that
        // posted the response.
        putIndex(new SimpleSubscriberInfo(EmailLoginStarter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SendAuth.Resp.class),
        }));

        // BaseNode comes from the adapter library. Under default event inheritance, a posted
        // instance of any BaseNode subclass reaches this handler, not only exact BaseNode objects.
        putIndex(new SimpleSubscriberInfo(FamilyAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", BaseNode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventFamilyAnchor.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LotteryCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", DrawLotReward.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RedPacketSplitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SplitPackInviteRedInfo.class, ThreadMode.MAIN),
        }));

        // EventShare runs with POSTING here, while WebActivity and UserCenterActivity take it on
        // MAIN. If EventShare is posted from a background thread, this handler runs inline on that
        // thread and theirs are queued to the main thread.
        putIndex(new SimpleSubscriberInfo(ShareDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceRoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VrRoomSetting.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MeGuardFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SelectChatDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", KickOut.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MrRoomSetting.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", AnchorBeautyType.class, ThreadMode.MAIN),
        }));

        // EventLogin uses POSTING here. SwitchAccountActivity, PhoneActivity and LoginManager
        // receive the same event on MAIN, so this handler may run on a different thread from
        // theirs for the same post.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLogin.class),
        }));

        // RedDot and HomeFloatWindow are sticky and are replayed on registration; HomeAdEvent is
        // not. HomeFloatWindow comes from a different package, because any class can serve as an
        // event type.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", HomeAdEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventCash.class, ThreadMode.MAIN),
        }));

        // Subscribers are not limited to screens; the table keys any class. All six handlers of
        // this manager run on the main thread, so posts from background threads are queued there
        // rather than run inline.
        putIndex(new SimpleSubscriberInfo(LoginManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventExInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatRoomManagerListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyLotteryManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ManMadeAuthFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HuManAuthSuccessInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SelfRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // RechargeH5Activity registers the same EventOrder and EventPayResult pair, so one payment
        // result reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(WebRechargeDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventOrder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WanfengHotAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HomeBarrageData.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RechargeH5Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventOrder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AudienceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PkFollowAnchorDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RandomPkJoin.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PkVoiceState.class, ThreadMode.MAIN),
        }));

        // MountChangeInfo is shared with TopLayerFragment, so both update from the same post.
        putIndex(new SimpleSubscriberInfo(VipSeatFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ModifySexDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventModifyGender.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the entry under the class it reports. Because put replaces any earlier value, a
     * second entry for the same class would silently drop the first entry's handlers. Each class
     * above is listed only once.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * The library calls this for each class it inspects while collecting handlers during
     * registration. For example, SelfRoomFragment.class returns its one-handler entry, and a class
     * not listed above returns null.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // A null result tells the library that this index has no entry for the class. The
            // library then tries any other registered indexes, and if none has an entry it scans
            // that class by reflection.
            return null;
        }
    }
}
