package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.app.ui.activity.MobileActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RedRainListener;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.miaolive.model.RedPacketRanks;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SvgaPlayInfo;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.EndLiveFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketRankDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTouristLoginTipDialogFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WatchEndFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.PromoStatistics;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.WindowUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the shared base for room screens. roomType selects a live room (0), a chat room (1) or
 * a voice room (2). Room socket messages arrive over EventBus as EventRoomMessage and go first to
 * the fragment for the current type, then to dispatchRoomMessage. That method handles enter-room
 * failures, animations, kick-outs, big gifts and red packets. Red packets queue in liveRoom and
 * show one at a time until redRainEnded. handlerUpdateRoomUI is the common path back into the
 * active fragment. Subclasses supply switchRoom and handleErrorMessage, and must set liveRoom
 * before events arrive, because most handlers use it without a null check.
 */
public abstract class BaseRoomActivity extends MobileActivity implements RedRainListener {

    /**
     * 0 routes to liveBroadcastFragment, 1 to mChatChatRoomFragment and 2 to voiceFragment
     * throughout this class. Change it with setRoomType, which also pushes the value into
     * liveRoom.
     */
    private int roomType = 0;
    protected LiveBroadcastFragment liveBroadcastFragment;
    protected RedPacketDialogFragment redPacketFragment;
    protected RedPacketRankDialogFragment rankDialogFragment;
    /**
     * Room state (users, anchors, chats, red packet queue) read and written by the event handlers
     * below.
     */
    protected RoomViewModel liveRoom;
    protected RoomSlideLayout roomSlideLayout;
    protected VoiceFragment voiceFragment;
    protected ChatRoomFragment mChatChatRoomFragment;

    protected ArrayList<Anchor> anchorList = new ArrayList<>();//数据源

    /**
     * Set from EventChangeRoom before switchRoom runs, so the subclass can read who triggered the
     * switch.
     */
    protected int transferUserIdx;

    protected boolean isTransfering = false;// 用来判断是否在切换房间


    protected AlertDialog rechargeDialog;

    /**
     * new Handler() binds to the looper of the thread constructing the activity, which is the main
     * thread for activities.
     */
    protected Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below receive their events on the main thread.
        eventBusRegister();
        WindowUtils.setTransparentStatusBar(getWindow());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the live room forwards results to its fragment, and it does so before the
        // superclass handles them.
        if (roomType == 0 && liveBroadcastFragment != null) {
            liveBroadcastFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isTransfering() {
        return isTransfering;
    }

    public void setTransfering(boolean transfering) {
        isTransfering = transfering;
    }

    /**
     * 切换房间
     */
    public abstract void switchRoom(int entranceWay, Anchor anchor);

    /**
     * Refuses to switch while the user is broadcasting, or in a chat or voice room while their own
     * idx is among the seated anchors. The null check comes after both tests, so a null event can
     * still raise their toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom eventChangeRoom) {
        if (liveRoom.isLive()) {
            ToastUtils.showStringRes(R.string.live_cannot_switch_room);
            return;
        }
        if (liveRoom.roomType != 0 && liveRoom.getAnchorWithId(User.get().getIdx()) != null) {
            ToastUtils.showStringRes(R.string.mic_cannot_switch_room);
            return;
        }
        if (eventChangeRoom == null) {
            return;
        }

        // The flag is set before switchRoom so code checking isTransfering during the switch sees
        // it; setTransfering clears it.
        isTransfering = true;
        transferUserIdx = eventChangeRoom.getFromIdx();
        // Passes the current room type as the entrance way.
        switchRoom(roomType, eventChangeRoom.getAnchor());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        // The fragment for the current type must exist, since it is not null-checked. A type
        // outside 0 to 2 gets only the shared handling below.
        switch (roomType) {
            case 0:
                liveBroadcastFragment.onRoomMessage(event);
                break;
            case 1:
                mChatChatRoomFragment.onSeatEvent(event.getMsgType(), event.getMsgContent());
                break;
            case 2:
                voiceFragment.dispatchEvent(event.getMsgType(), event.getMsgContent());
                break;
        }
        dispatchRoomMessage(event);
    }

    /**
     * The tourist bind dialog posts this event (see JumpToTouristBindPage), which closes the room
     * and starts login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlatformAccountBind platformAccountBind) {
        exitRoomFromTip(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist tourist) {
        if (tourist == null) {
            return;
        }

        // Only a tourist marked as bound opens the bind dialog.
        if (tourist.isBind()) {
            JumpToTouristBindPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBind accountBind) {
        if (accountBind == null) {
            return;
        }
        RoomTouristLoginTipDialogFragment tipDialogFragment = new RoomTouristLoginTipDialogFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("loginType", accountBind.getLoginType());
        tipDialogFragment.setArguments(bundle);
        transaction.add(tipDialogFragment, RoomTouristLoginTipDialogFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
        tipDialogFragment.setClickListener(view -> exitRoomFromTip(view));
    }

    /**
     * The view is ignored; both dialogs take the same exit: close the room, then start login.
     */
    private void exitRoomFromTip(View view) {
        closeRoom();
        LoginManager.getInstance(this).startLogin();
    }

    public void JumpToTouristBindPage() {
        TouristBindDialogFragment touristBindDialogFragment = new TouristBindDialogFragment();
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagRoom", true);
        touristBindDialogFragment.setArguments(bundle);
        transaction.add(touristBindDialogFragment,
                TouristBindDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        touristBindDialogFragment.setClickListener(view ->
                EventBus.getDefault().post(new PlatformAccountBind()));
    }

    public abstract void handleErrorMessage(Parameter parameter);

    /**
     * Casts msgContent to the type that matches msgType, so a payload of another class throws
     * ClassCastException.
     */
    private void dispatchRoomMessage(EventRoomMessage event) {
        int msgType = event.getMsgType();
        Object msgContent = event.getMsgContent();

        switch (msgType) {
            case 20012: // 进房失败
                Parameter parameter = (Parameter) msgContent;
                int enterRoomCode = (int) parameter.getFirst();
                // Code 101 shows the server's text as a toast, 209 is ignored, and every other
                // code goes to the subclass.
                if (enterRoomCode == 101) {
                    ToastUtils.showText((String) (parameter.getSecond()));
                } else if (enterRoomCode != 209) {
                    handleErrorMessage(parameter);
                }
                break;
            case 30011:
            case 31011:
                handleErrorMessage((Parameter) msgContent);
                break;
            // Builds a gift that carries only the animation URL. In a chat room a type-5 payload
            // adds sender and receiver from its JSON. Every other room type plays the gift through
            // showSVGAGift.
            case 20909:
                SvgaPlayInfo svgaPlayInfo = (SvgaPlayInfo) msgContent;
                if (svgaPlayInfo != null) {
                    Gift gift = new Gift();
                    gift.setGiftCartoon(svgaPlayInfo.getSvgaurl());
                    switch (roomType) {
                        default:
                            showSVGAGift(gift);
                            break;
                        case 1:
                            if (svgaPlayInfo.getType() == 5) {
                                JsonObject primitive
                                        = JsonParser.parseString(svgaPlayInfo.getContent()).getAsJsonObject();
                                int fromidx = primitive.get("fromidx").getAsInt();
                                int toidx = primitive.get("toidx").getAsInt();
                                gift.setFromUserIdx(fromidx);
                                gift.setToUserIdx(toidx);
                            }
                            if (mChatChatRoomFragment != null) {
                                mChatChatRoomFragment.showEffectAnim(gift, null
                                        , null, true);
                            }
                            break;
                    }
                }
                break;
            case 20027: // 踢出房间
                KickOut kickOut = (KickOut) msgContent;
                int selfIdx = User.get().getIdx();
                kickOut.getFromIdx();
                int kickOutIdx = kickOut.getKickOutIdx();
                // When the user is the one kicked out, the room closes and the screen finishes.
                // Otherwise the user is removed, and the UI gets update 3 only if liveRoom
                // actually held that user.
                if (kickOutIdx == selfIdx) {
                    closeRoom();
                    finish();
                } else {
                    boolean removed = liveRoom.removeRoomUser(kickOutIdx);
                    if (removed) {
                        KeyboardUtils.hideKeyboard(this);
                        handlerUpdateRoomUI(3, null);
                    }
                }
                break;
            case 20043:
                Gift pushedGift = (Gift) msgContent;
                int giftPlatform = pushedGift.getnFromPlat();

                // A gift missing from the catalogue falls back to the pushed name and animation. A
                // catalogue entry with an empty animation is not replaced, so that gift goes to
                // the room UI as a big gift even if the push carried an animation.
                Gift catalogueGift = GiftManager.getInstance().findGift(pushedGift.getGiftId(), giftPlatform);
                if (catalogueGift == null) {
                    catalogueGift = new Gift();
                    catalogueGift.setName(pushedGift.getName());
                    catalogueGift.setGiftCartoon(pushedGift.getGiftCartoon());
                }
                if (CommonUtil.isNotEmpty(catalogueGift.getGiftCartoon())) {
                    pushedGift.setName(catalogueGift.getName());
                    pushedGift.setGiftCartoon(catalogueGift.getGiftCartoon());
                    showSVGAGift(pushedGift);
                } else {
                    handlerUpdateRoomUI(getBigGiftType(), pushedGift);
                }
                break;
            case 20040: // 红包
                // After a live room has ended, the packet is dropped rather than queued.
                if (liveBroadcastFragment != null && liveBroadcastFragment.getEndFragment() != null
                        && roomType == 0) {// 下播后收到推送直接不处理 不计入等待
                    return;
                }
                EventRedPacket redPacket = (EventRedPacket) msgContent;
                // Queues first; showNextRedPacket decides whether it can show now or must wait for
                // the current rain.
                liveRoom.addRedPacket(redPacket);
                showNextRedPacket();
                break;

            case 30001: // 红包排行
                RedPacketRanks redPacketRanks = (RedPacketRanks) msgContent;
                showRedPacketRank(redPacketRanks);
                break;
            default:
                break;
        }
    }


    /**
     * Clears room data, leaves socket room type 1, and resets the global enter-room, anchor and
     * chat-room flags in AppHolder.
     */
    public void closeChatRoom() {
        liveRoom.clearRoomData();
        BaseSocket.getInstance().exitRoom(1);
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
        AppHolder.getInstance().setChatRoom(false);
    }

    /**
     * 关闭直播间
     */
    public void closeRoom() {
        closeRoom(true);
    }

    /**
     * Live rooms delegate to their fragment and toast only if it exists. Chat rooms toast and
     * clear state. Voice rooms do nothing here.
     */
    public void closeRoom(boolean isClick) {
        if (roomType == 0) {//根据点击房间的类型执行各自逻辑
            if (liveBroadcastFragment != null) {
                liveBroadcastFragment.closeRoom(isClick);
                ToastUtils.showStringRes(R.string.live_room_closed);
            }
        } else if (roomType == 1) {
            ToastUtils.showStringRes(R.string.chat_room_closed);
            closeChatRoom();
        }
    }

    /**
     * @return 对应 回调类型
     */
    public int getBigGiftType() {
        if (liveBroadcastFragment != null && roomType == 0) {
            return 20951;
        } else if (mChatChatRoomFragment != null && roomType == 1) {
            return 30024;
        } else if (voiceFragment != null && roomType == 2) {
            return 31023;
        }
        return 20951;
    }


    /**
     * @param what 对应 回调类型
     * @param obj  对应 回调内容
     */
    public void handlerUpdateRoomUI(int what, Object obj) {
        if (liveBroadcastFragment != null && roomType == 0) { // 直播间
            liveBroadcastFragment.getMainDialog().updateRoomUI(what, obj);
        }
        if (mChatChatRoomFragment != null && roomType == 1) {
            mChatChatRoomFragment.onSeatEvent(what, obj);
        }
        if (voiceFragment != null && roomType == 2) {
            voiceFragment.dispatchEvent(what, obj);
        }
    }


    /**
     * 获取房间类型
     */
    public int getRoomType() {
        return roomType;
    }

    /**
     * Dismisses without showing the next packet, unlike redRainEnded. Queued packets then wait for
     * the next arriving packet or redRainEnded.
     */
    @Override
    public void closeRedRain() {
        dismissRedPacketRain();
    }

    /**
     * 关闭红包雨弹窗
     */
    public void dismissRedPacketRain() {
        if (redPacketFragment != null) {
            // Releases the rain view before dismissing. Clearing the field frees the slot that
            // showNextRedPacket checks.
            redPacketFragment.releaseRainView();
            redPacketFragment.dismissAllowingStateLoss();
            redPacketFragment = null;
        }
    }

    /**
     * Sorts the ranks in place by their natural order. Sender name and photo come from the chat
     * line for this packet index; with no such line, nothing is shown. A dialog already open by
     * tag also stops it. A ranked user no longer in the room gets an empty photo.
     */
    private void showRedPacketRank(RedPacketRanks redPacketRanks) {
        int redPacketIndex = redPacketRanks.getIndex();
        int redPacketOwnCash = redPacketRanks.getOwnCash();
        ArrayList<RedPacketRank> redPacketRankList = redPacketRanks.getRanks();

        Collections.sort(redPacketRankList);

        Chat chat = liveRoom.getUserIdxFromPacketIndex(redPacketIndex);
        if (chat != null) {
            String ownNickname = chat.getFromUserName();
            String ownPhoto = chat.getFromHead();
            if (getSupportFragmentManager().findFragmentByTag(RedPacketRankDialogFragment.class.getSimpleName()) != null) {
                return;
            }
            rankDialogFragment = new RedPacketRankDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("nickname", ownNickname);
            bundle.putString("photo", ownPhoto);
            bundle.putInt("red_packet_own_cash", redPacketOwnCash);
            bundle.putInt("red_packet_index", redPacketIndex);
            for (RedPacketRank rank : redPacketRankList) {
                RoomUser roomUser = liveRoom.findRoomUserById(rank.getUserIdx());
                String photo = "";
                if (roomUser != null) {
                    photo = roomUser.getPhoto();
                }
                rank.setPhoto(photo);
            }
            bundle.putParcelableArrayList("red_packet_rank_list", redPacketRankList);
            rankDialogFragment.setArguments(bundle);
            rankDialogFragment.show(getSupportFragmentManager(), RedPacketRankDialogFragment.class.getSimpleName());
        }
    }

    private void showNextRedPacket() {
        // Shows one packet at a time. Others wait in liveRoom until redRainEnded calls this again.
        // The dialog sits on the current activity, so the stored one is checked too; one destroyed
        // with its activity (no redRainEnded or closeRedRain) no longer counts.
        if (redPacketFragment != null
                && redPacketFragment.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
                || getSupportFragmentManager().findFragmentByTag(RedPacketDialogFragment.class.getSimpleName()) != null) {
            return;
        }
        // A null result means no packet is waiting.
        EventRedPacket eventRedPacket = liveRoom.getNextRedPacket();
        if (eventRedPacket == null) {
            return;
        }
        // The main dialog is told before the sender is looked up, so it is notified even for a
        // packet that gets skipped below.
        if (liveBroadcastFragment != null && liveBroadcastFragment.getMainDialog() != null) {
            liveBroadcastFragment.getMainDialog().onRedPacketShow();
        }

        RoomUser roomUser = liveRoom.findRoomUserById(eventRedPacket.getIdx());

        if (roomUser != null) {
            eventRedPacket.setNickname(roomUser.getNickname());
            eventRedPacket.setPhoto(roomUser.getPhoto());
        } else {
            // The sender has left the room, so this packet is not shown and the method tries the
            // next one.
            showNextRedPacket();
            return;
        }
        // Shown on the foreground activity from AppHolder, which may be another screen. If that
        // activity is not a FragmentActivity, nothing is shown.
        Activity context = AppHolder.getInstance().getCurrentActivity();
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            redPacketFragment = RedPacketDialogFragment.newInstance(eventRedPacket);
            redPacketFragment.setRainListener(this);
            redPacketFragment.show(fragmentActivity.getSupportFragmentManager(), RedPacketDialogFragment.class.getSimpleName());
        }
    }


    @Override
    public void redRainEnded(EventRedPacket eventRedPacket) {
        if (eventRedPacket != null) {
            Chat chat = new Chat(281);
            chat.setFromUserIdx(eventRedPacket.getIdx());
            chat.setFromHead(eventRedPacket.getPhoto());
            chat.setFromUserName(eventRedPacket.getNickname());
            chat.setRedPacketIndex(eventRedPacket.getIndex());
            chat.setContent(getString(R.string.red_packet_sent_by, eventRedPacket.getNickname()));
            addPublicChat(chat);
        }
        dismissRedPacketRain();
        showNextRedPacket();
    }

    public void addPublicChat(Chat chat) {
        // The UI gets update 5 only when liveRoom accepts the chat.
        if (liveRoom.addChat(chat)) {
            handlerUpdateRoomUI(5, chat);
        }
    }

    /**
     * Reports time spent since the stored "enter_room_time", in milliseconds as an int; entering
     * 90 000 ms ago reports 90000. Nothing is sent when the elapsed time is not positive or no
     * room or anchor is set.
     */
    protected void online() {
        long time = SpUtil.getLong("enter_room_time", 0L);
        long onlineTime = System.currentTimeMillis() - time;
        if (onlineTime <= 0) return;
        if (liveRoom == null) return;
        Anchor anchor = liveRoom.getAnchor();
        if (anchor == null) return;
        PromoStatistics.reportLiveLongerStay(this,
                User.get().getIdx(),
                anchor.getRoomId(),
                anchor.getUserIdx(),
                (int) onlineTime);
    }


    /**
     * liveRoom must already be set, since the value is pushed into it here.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        liveRoom.setRoomtype(roomType);
    }

    public int getTransferUserIdx() {
        return transferUserIdx;
    }

    public void setTransferUserIdx(int transferUserIdx) {
        this.transferUserIdx = transferUserIdx;
    }


    /**
     * Null is ignored, nothing happens once the fragment manager is destroyed, and removal is
     * allowed after the state is saved.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (!getSupportFragmentManager().isDestroyed()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showSVGAGift(Gift gift) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // No animation plays once a watch-end or live-end page is present.
        if (fragmentManager.findFragmentByTag(WatchEndFragment.class.getSimpleName()) != null
                || fragmentManager.findFragmentByTag(EndLiveFragment.class.getSimpleName()) != null) {//直播结束后不显示动画
            return;
        }

        boolean isGiftToMe = gift.getToUserIdx() == User.get().getIdx();
        // For a user who is live with effects switched off, a gift to someone else becomes a chat
        // line, while a gift to themselves still animates.
        if ((liveRoom.isLive()) && !isGiftToMe && !SpUtil.getBoolean("room_effects_switch", true)) {
            addPublicChat(new Chat(gift));
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(SVGAAnimFragment.class.getSimpleName());
        // An existing animation fragment queues the gift. Otherwise one is created and committed
        // now, so the next gift's tag lookup finds it instead of adding a second fragment.
        if (fragment instanceof SVGAAnimFragment) {
            ((SVGAAnimFragment) fragment).addGift(gift);
        } else {
            SVGAAnimFragment svgaAnimFragment = SVGAAnimFragment.newInstance(gift);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.svga_gift, svgaAnimFragment, SVGAAnimFragment.class.getSimpleName());
            transaction.commitNowAllowingStateLoss();
        }
    }
}
