/*
 * Shows the seats of a voice room as a grid, keeps them in step with socket events, and connects
 * the room's view model to an Agora audio child fragment. Socket events enter through handleEvent.
 * It updates RoomUser objects in RoomViewModel, then the parallel seats list, the adapter and,
 * where a seat view is on screen, its VoiceTalkView. LiveData observers registered in
 * onViewCreated turn mute, local-voice, mic-up and remote-audio changes into calls on
 * AgoraVoiceRoomFragment, and Agora volume callbacks come back through onAudioVolumeIndication to
 * drive talking indicators. Event 31004 has to arrive before seat events work fully, because it
 * builds the seat list, the adapter and the Agora fragment that later handlers and observers use.
 * Taking a seat or the mic may first need the record-audio permission, and pendingAction remembers
 * which of the two to finish once it is granted.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.ImageLoader;
import com.zalveren.agora.audio.AudioEventListener;
import com.zalveren.agora.audio.AudioEventNotifier;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentVoiceTalkBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.VoiceInviteAudioDF;
import com.zalveren.miaolive.ui.fragment.agora.AgoraVoiceRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.SVGAAnimVideoChatFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgVrUpdateFirst;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatHolder;
import com.zalveren.miaolive.ui.seat.listener.SeatClickListener;
import com.zalveren.miaolive.ui.view.TouchRecyclerView;
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceGuestAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.BossSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCount;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ThemeUtils;
import com.zalveren.struct.ChatMessage;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tg.base.util.ToastUtil;

/**
 * Receives Agora audio callbacks through AudioEventListener once addAgoraFragment registers it on
 * the child fragment.
 */
public class VoiceTalkFragment extends BaseFragment implements AudioEventListener {

    private FragmentVoiceTalkBinding binding;
    /**
     * Stays null when the fragment was created without arguments, in which case handleEvent
     * ignores every event.
     */
    private RoomViewModel viewModel;

    /**
     * One entry per anchor in view-model order, rebuilt by setupSeatList. The same list instance
     * is handed to the adapter and to VideoChatSeatHolder, so in-place changes here are what both
     * of them see.
     */
    private List<VideoChatSeatInfo> seats = new ArrayList<>();
    private VoiceGuestAdapter guestAdapter;
    private VideoChatSeatInfo selectedSeat;
    private SeatClickListener listener;
    /**
     * Holds 2 after a seat click or 3 after a TakeEvent, and tells handlePendingAction what to
     * resume after an asynchronous permission grant.
     */
    private int pendingAction;
    /**
     * The nIndex of the last clicked seat, replayed together with selectedSeat when the permission
     * result arrives.
     */
    private int seatIndex;
    private AgoraVoiceRoomFragment agoraFragment;
    /**
     * The last 31036 payload, kept even when its room id does not match, and read by the
     * seat_img_back click.
     */
    private TgVrUpdateFirst pendingUpdate;
    /**
     * Set once the invite dialog has been shown, so later timers scheduled by scheduleInviteTimer
     * do nothing.
     */
    private boolean inviteShown;
    /**
     * Top margin in pixels for the seat grid: 80dp plus the status bar height, computed in
     * onCreate.
     */
    private int topOffset;

    public void setSeatListener(SeatClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * Dispatches a socket event code to the matching seat, audio, gift or emoji update. obj must
     * be the model type each case casts it to, or a ClassCastException is thrown.
     */
    public void handleEvent(int event, Object obj) {
        if (viewModel == null) {
            return;
        }
        switch (event) {
            case 1074: {
                VrRoomSetting setting = (VrRoomSetting) obj;
                // Only setting type 6 changes the theme. Any other setting type is ignored here.
                if(setting.getType() == 6) {
                    showVrTheme(setting.getThemeId());
                }
                break;
            }
            case 31004: {
                VoiceStreamInfo info = (VoiceStreamInfo) obj;
                // Five-seat rooms rotate positions 2 to 4 so the list matches the grid order that
                // mapSeatIndex assumes, and the list has to hold at least five entries because
                // positions 2 to 4 are read. Starting from [a0, a1, A2, A3, A4], the list becomes
                // [a0, a1, A4, A2, A3], so the user with nIndex 2 ends up at position 3, as
                // mapSeatIndex(2) returns.
                if (viewModel.isRoomVoiceFive()  && CommonUtil.isListNotEmpty(info.anchorList)) {
                    RoomUser first = info.anchorList.get(2);
                    RoomUser second = info.anchorList.get(3);
                    RoomUser three = info.anchorList.get(4);

                    for (int i = 0; i < info.anchorList.size(); i++) {
                        if (i == 2) {
                            info.anchorList.set(2, three);
                        } else if (i == 3) {
                            info.anchorList.set(3, first);
                        } else if (i == 4) {
                            info.anchorList.set(4, second);
                        }
                    }
                }
                // Nine anchors mark the room as voice type 0, and any other count marks it as type
                // 1.
                viewModel.setRoomVoiceType(info.anchorList.size() == 9 ? 0 : 1);
                viewModel.initAnchorList(info);
                setupSeatList();
                // The Agora fragment is created only on the first seat list, so a repeated 31004
                // rebuilds the seats but keeps the existing audio session.
                if (null == agoraFragment) {
                    addAgoraFragment();
                }
                // Runs after the Agora fragment exists, because the remote-audio observer drops
                // values while agoraFragment is null.
                sendInitialAudioStates();
                scheduleInviteTimer();
                break;
            }
            case 31017: {
                VoiceUpMic voiceUpMic = (VoiceUpMic) obj;
                // The arriving user is looked up among all room users, while upLockSeatUser is
                // whoever currently fills the target seat index. That is where the boss decoration
                // and the seat's audio state are inherited from.
                RoomUser upUser = viewModel.findRoomUserById(voiceUpMic.getToUseridx());
                RoomUser upLockSeatUser = viewModel.getAnchorWithPhoneNo(voiceUpMic.getIndex());
                if (upUser != null) {
                    upUser.setnIndex(voiceUpMic.getIndex());
                    upUser.setTalk(true);
                    upUser.setAudioOn(voiceUpMic.getIsAudioOpen() == 1);

                    if (upLockSeatUser != null) {
                        upUser.setBossIndex(upLockSeatUser.getBossIndex());
                        upUser.setBossSvgaUrl(upLockSeatUser.getBossSvgaUrl());
                        upUser.setBossStatus(upLockSeatUser.getBossStatus());

                        // A seat whose audio is off keeps its new occupant muted: status 0 reaches
                        // onRemoteAudioChanged, which mutes that Agora uid.
                        if (!upLockSeatUser.isAudioOn()) {
                            VideoChatSwitchAudio audioChange = new VideoChatSwitchAudio();
                            audioChange.setUserid(upUser.getIdx());
                            audioChange.setIndex(voiceUpMic.getIndex());
                            audioChange.setStatus(0);
                            viewModel.getEnableRemoteUserMicVoice().postValue(audioChange);
                        }
                    }

                    onUserMicUpdate(upUser);
                }

                viewModel.setCancleUpMicUser(voiceUpMic);
                scheduleInviteTimer();
                break;
            }
            case 31018:
                VoiceUpMic voiceDownMic = (VoiceUpMic) obj;
                // Only anchors are searched here. A user who is not seated produces no seat
                // change.
                RoomUser cancelUser = viewModel.findAnchorById(voiceDownMic.getToUseridx());
                if (cancelUser != null) {
                    cancelUser.setTalk(false);
                    // With talk false, updateSeatUser swaps the seat's user for an empty
                    // placeholder that keeps the seat's index, lock, audio and boss fields.
                    onUserMicUpdate(cancelUser);
                }
                break;
            case 31025: {
                VideoChatSwitchAudio audioChange = (VideoChatSwitchAudio) obj;
                onAudioSwitch(audioChange);
                break;
            }
            case 31027: {
                VideoChatSwitchAudio videoChatSwitchAudio = (VideoChatSwitchAudio) obj;
                RoomUser lockUser = viewModel.getAnchorWithPhoneNo(videoChatSwitchAudio.getIndex());
                // Status 1 locks the seat and any other status unlocks it. Status 0 additionally
                // turns the seat's audio on, so a status of 2 unlocks without touching audio.
                if (videoChatSwitchAudio.getStatus() == 1) {
                    lockUser.setLock(true);
                } else {
                    lockUser.setLock(false);
                }
                if (videoChatSwitchAudio.getStatus() == 0) {
                    lockUser.setAudioOn(true);
                }
                onUserMicUpdate(lockUser);
                break;
            }
            case 31036: {
                pendingUpdate = (TgVrUpdateFirst) obj;
                // The payload is stored before the room check, so a payload for another room still
                // changes what the seat_img_back click does.
                if (pendingUpdate != null && viewModel.getRoomId() == pendingUpdate.getNRoomId()) {
                    if (pendingUpdate.getSzPhoto() != null && pendingUpdate.getNUseridx() != 0) {
                        binding.firstUserView.setImage(pendingUpdate.getSzPhoto());
                    }
                }
                break;
            }
            case 31013: {
                BossSeatInfo bossSeatInfo = (BossSeatInfo) obj;
                // Clears the boss decoration from every seat that shows one, then puts the new one
                // on the seat whose list position equals the payload index. With index 3, only
                // seats.get(3) receives the svga url and show state.
                for (int i = 0; i < viewModel.getAnchorList().size(); i++) {
                    RoomUser user = viewModel.getAnchorList().get(i);
                    if (user.getBossStatus() == 1) {
                        user.setBossStatus(0);
                        user.setBossSvgaUrl("");
                        user.setBossIndex(0);
                        seats.get(i).setUser(user);
                    }

                    if (i == bossSeatInfo.getIndex()) {
                        user.setBossStatus(bossSeatInfo.getShowState());
                        user.setBossSvgaUrl(bossSeatInfo.getSvgaUrl());
                        user.setBossIndex(bossSeatInfo.getIndex());
                        seats.get(i).setUser(user);
                    }
                }

                // A full refresh is used because any number of seats may have changed in this
                // loop.
                guestAdapter.notifyDataSetChanged();
                break;
            }
            case 31014:
                refreshGiftCounters();
                break;
            case 31015: {
                VoiceGiftCount giftCount = (VoiceGiftCount) obj;
                RoomUser giftUser = viewModel.getAnchorWithId(giftCount.getUserIdx());
                if (giftUser == null) {
                    // Returning instead of breaking has the same effect here, since nothing
                    // follows the switch.
                    return;
                }
                giftUser.setCashCount(giftCount.getCash());
                updateSeatUser(giftUser);
                break;
            }
            case 20910: {
                Emoji emoji = (Emoji) obj;
                RoomUser user = viewModel.getAnchorWithId(emoji.getFromIdx());
                if (user != null) {
                    // The sender must be seated. Emojis from users not found among the anchors are
                    // dropped.
                    showEmoji(emoji);
                }
                break;
            }
            case 20700:
            case 31023000: {
                // Gift codes 20700 and 31023000 share this path. Sender and receiver must both be
                // known room users and the room anchor must be loaded, or the gift is dropped.
                Gift gift = (Gift) obj;

                RoomUser fromUser = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser toUser = viewModel.findRoomUserById(gift.getToUserIdx());

                Anchor anchor = viewModel.getAnchor();

                if (fromUser == null || toUser == null || anchor == null) {
                    return;
                }

                gift.setFromName(fromUser.getNickname());
                gift.setFromLevel(fromUser.getLevel());
                gift.setFromGrandLevel(fromUser.getGrandLevel());
                gift.setHeadUrl(fromUser.getPhoto());
                gift.setToName(toUser.getNickname());
                gift.setPackageGift(true);
                // Only SVGA gifts reach showGiftAnimation, so other gifts on this path add no chat
                // line either.
                if (gift.isSvgaGift()) {
                    showGiftAnimation(gift);
                }
                break;
            }
            default:
                break;
        }
    }

    public void showVrTheme(int vrType) {
        ThemeUtils.INSTANCE.loadThemeImage(vrType , this::showMessageToast);
    }

    /**
     * Adds the gift to the chat and plays its SVGA animation, aimed at the receiver's seat when
     * one matches. A single SVGAAnimVideoChatFragment, found by its class-name tag in the parent
     * fragment manager, queues later gifts instead of being added again.
     */
    public void showGiftAnimation(@Nullable Gift gift) {
        if (gift == null) {
            return;
        }
        int toUserIdx = gift.getToUserIdx();
        VideoChatSeatInfo seat = null;
        for (VideoChatSeatInfo item : seats) {
            // Receiver ids of 0 or less never match a seat, so seat stays null and the animation
            // gets no seat target.
            if (gift.getToUserIdx() > 0 && gift.getToUserIdx() == item.getIdx()) {
                seat = item;
                break;
            }
        }
        boolean isSelf = gift.getToUserIdx() == User.get().getIdx();
        Chat chat = new Chat(gift);
        addChatMessage(chat);
        RoomUser user = viewModel.getAnchorWithId(toUserIdx);
        FragmentManager fm = getParentFragmentManager();
        // While live, gifts to other users are skipped when the room_effects_switch preference is
        // off. Gifts to the current user always animate, and the chat line is added before this
        // check in both cases.
        if (viewModel.isLive() && !isSelf) {
            if (!SpUtil.getBoolean("room_effects_switch", true)) {
                return;
            }
        }
        Fragment fragment = fm.findFragmentByTag(SVGAAnimVideoChatFragment.class.getSimpleName());
        if (fragment instanceof SVGAAnimVideoChatFragment) {
            ((SVGAAnimVideoChatFragment) fragment).addGift(gift, null, user != null, seat, null);
        } else {
            fragment = SVGAAnimVideoChatFragment.newInstance(gift, null, user != null, seat, null);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.voice_talk_gift_container, fragment, SVGAAnimVideoChatFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Chats the view model rejects are not dispatched further. Accepted ones are passed back
     * through handleEvent as event 5, which has no case in that switch.
     */
    public void addChatMessage(Chat chat) {
        boolean canAdd = viewModel.addChat(chat);
        if (canAdd) {
            handleEvent(5, chat);
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts an asynchronous
     * request and returns false, and the outcome arrives later in onPermissionResult, which
     * resumes whatever pendingAction names.
     */
    public boolean checkRecordPermission() {
        if (PermissionX.isGranted(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else
            PermissionX.init(this)
                    .permissions(Manifest.permission.RECORD_AUDIO)
                    .onExplainRequestReason(this::showPermissionReason)
                    .onForwardToSettings(this::showPermissionDenied)
                    .request(this::onPermissionResult);
        return false;
    }

    /**
     * Both loaders treat the message as an image source for the room background, and only while
     * the fragment is attached and its activity is not finishing, since the theme callback can
     * arrive later.
     */
    private void showRoomToast(String message) {
        if (message != null && message.length() > 0 && !isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            ImageLoader.load(message,binding.ivRoomBackground);
        }
    }

    private void showMessageToast(String message) {
        if (message != null && message.length() > 0 && !isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            ImageLoader.load(message,binding.ivRoomBackground);
        }
    }

    /**
     * Clears the shared seat list and ends the Agora session. It is called from onDestroyView.
     */
    public void release() {
        seats.clear();
        if (agoraFragment != null) {
            agoraFragment.release();
        }
    }

    /**
     * Pushes each seated user's cash count to the seat view at the same position. Empty seats (idx
     * 0 or below) and positions with no child view are skipped, because getChildAt only returns
     * views that are currently attached.
     */
    public void refreshGiftCounters() {
        for (int index = 0; index < seats.size(); index++) {
            RoomUser anchor = seats.get(index).getUser();
            if (anchor == null || anchor.getIdx() <= 0) {
                continue;
            }

            View childView = binding.rvSeats.getChildAt(index);
            if (childView == null) {
                continue;
            }

            VoiceTalkView voiceTalkView = childView.findViewById(R.id.voice_talk_view);
            voiceTalkView.setGiftCounter(anchor.getCashCount(), anchor.getnIndex());
        }
    }

    /**
     * Sends a mic request for seat -1 when permission is already granted. Otherwise
     * onPermissionResult sends it, provided pendingAction is 3.
     */
    public void onTakeMic() {
        if (checkRecordPermission()) {
            sendMicRequest(-1);
        }
    }

    /**
     * Converts a seat nIndex into a list and grid position. In five-seat rooms 2 maps to 3, 3 to 4
     * and 4 to 2, which is the reverse of the rotation done for event 31004. Every other index,
     * and every index in other rooms, is returned unchanged.
     */
    public int mapSeatIndex(int rawIndex) {
        if (viewModel.isRoomVoiceFive()) {
            if (rawIndex == 2) {
                return 3;
            } else if (rawIndex == 3) {
                return 4;
            } else if (rawIndex == 4) {
                return 2;
            }
        }
        return rawIndex;
    }

    public void onAudioSwitch(VideoChatSwitchAudio vrAudioChange) {
        RoomUser user = viewModel.getAnchorWithPhoneNo(vrAudioChange.getIndex());
        if (user != null) {
            applyAudioSwitch(user, vrAudioChange);
        }
    }

    /**
     * Stores the user in the view model, then finds the seat with the same nIndex and refreshes
     * it. The seat's cash count is carried onto the incoming user, and a user who is no longer
     * talking leaves behind a placeholder RoomUser that keeps only the seat's index, lock, audio
     * and boss fields.
     */
    public void updateSeatUser(RoomUser micAnchor) {
        viewModel.updateAnchorList(micAnchor);
        for (int j = 0; j < seats.size(); j++) {
            // Every seat entry is expected to hold a non-null user here.
            if (seats.get(j).getUser().getnIndex() == micAnchor.getnIndex()) {
                micAnchor.setCashCount(seats.get(j).getUser().getCashCount());
                if (!micAnchor.isTalk()) {
                    seats.get(j).setUser(new RoomUser(micAnchor.getnIndex(), micAnchor.isLock(), micAnchor.isAudioOn(), micAnchor.getBossStatus(), micAnchor.getBossSvgaUrl(), micAnchor.getBossIndex()));
                } else {
                    seats.get(j).setUser(micAnchor);
                }
                VideoChatSeatHolder.getInstance().setSeatUser(j, seats.get(j).getUser());
                // The talking highlight is reset whenever a seat's occupant changes, so it does
                // not carry over to the next user.
                seats.get(j).setTalking(0);
                // The seat info is passed as payload so the adapter can rebind just this item.
                guestAdapter.notifyItemChanged(j, seats.get(j));
            }
        }
    }

    /**
     * Asks the server, via socket code 31016, for the current user to take a mic. The seat
     * argument is -1 when no particular seat was chosen.
     */
    public void sendMicRequest(final int seat) {
        BaseSocket.getInstance().sendMsg(31016,
                User.get().getIdx(),
                User.get().getIdx(),
                seat,
                0,
                1,
                new ChatMessage("", 32),
                0);
    }

    /**
     * Creates the Agora voice fragment for the room channel, starting in the mic-up state if the
     * view model already says so.
     */
    public void addAgoraFragment() {
        VideoChatDownMic upMic = viewModel.isUpLiveDataVoice().getValue();
        boolean isUp = upMic != null && upMic.isUp();

        agoraFragment = AgoraVoiceRoomFragment.newInstance(viewModel.getChannelId(), User.get().getIdx(), false, isUp);
        agoraFragment.setAudioEventListener(this);
        // commitNowAllowingStateLoss attaches the fragment at once, so the observers and handlers
        // that follow find it ready, even if state has already been saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.constraint, agoraFragment, agoraFragment.getClass().getSimpleName())
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always supplies an empty bundle. Without one, viewModel is never set and the
        // fragment ignores all events.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        viewModel = getVM(RoomViewModel.class);
        // The status bar height is only counted on KitKat and newer, where it is added to the 80dp
        // header. For a 24px status bar at 3x density this gives 240 + 24 = 264px.
        int headHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DensityUtil.getStatusBarHeight() : 0;
        topOffset = DensityUtil.dp2px(80.0f) + headHeight;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_talk, container, false);
        // The EventBus registration made here is what delivers TakeEvent to onEvent.
        registerEventBus();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The seat list and the audio session end with the view, before onDestroy.
        release();
    }

    /**
     * A TakeEvent is a request to take the mic. Setting pendingAction to 3 first lets the
     * permission callback finish it when the permission is not yet granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent newEvent) {
        pendingAction = 3;
        onTakeMic();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pushes the seat grid below the header, and the seat top layout a further 10dp below.
        ConstraintLayout.LayoutParams recyclerParams = (ConstraintLayout.LayoutParams) binding.rvSeats.getLayoutParams();
        recyclerParams.topMargin = topOffset;
        binding.setClickListener(this::onClick);
        binding.rvSeats.setLayoutParams(recyclerParams);

        ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) binding.layoutSeatTop.getLayoutParams();
        backParams.topMargin = topOffset + DensityUtil.dp2px(10.0f);
        binding.layoutSeatTop.setLayoutParams(backParams);

        ThemeUtils.INSTANCE.loadRoomThemeImage(viewModel.getRoomId() , this::showRoomToast);

        observeLiveData();
    }

    /**
     * Rebuilds the seats from the view model's anchors and attaches a fresh adapter and grid
     * layout. If the anchor list is empty, nothing is rebuilt and the previous seats stay.
     */
    private void setupSeatList() {
        TouchRecyclerView seatRecyclerView = binding.rvSeats;
        seatRecyclerView.initData(viewModel);
        List<RoomUser> anchors = viewModel.getAnchorList();
        if (!CommonUtil.isListNotEmpty(anchors)) {
            return;
        }
        seats.clear();
        for (RoomUser anchor : anchors) {
            seats.add(new VideoChatSeatInfo(anchor, viewModel.isRoomVoiceFive()));
        }
        VideoChatSeatHolder.getInstance().setSeats(seats);

        // Position 0 fills a whole row and every other seat takes one span. A five-seat room
        // therefore shows 1 seat, then 2 rows of 2, and a nine-seat room shows 1 seat, then 2 rows
        // of 4.
        final int spanCount = viewModel.isRoomVoiceFive() ? 2 : 4;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return spanCount;
                }
                return 1;
            }
        });
        seatRecyclerView.setLayoutManager(layoutManager);
        guestAdapter = new VoiceGuestAdapter(seats);
        seatRecyclerView.setAdapter(guestAdapter);
        // Seat locations are measured after a delay, because child views and their screen
        // positions are not ready immediately after setAdapter.
        seatRecyclerView.postDelayed(this::updateSeatLocations, 500);
        guestAdapter.setItemClickListener((view, viewHolderType, viewHolder, index) -> {
            onSeatClick(view, viewHolderType, viewHolder, index);
        });
    }

    /**
     * Records the clicked seat and pendingAction 2, then forwards the click to the listener. A
     * seat whose idx is 0 is forwarded only if the mic-up value is already up or the record
     * permission is granted. Otherwise the forward waits for the permission callback.
     */
    private void onSeatClick(ViewGroup parent, View view, VideoChatSeatInfo item, int index) {
        // An open game panel is folded before the seat action goes ahead.
        if (GameFragment.isGameVisible()) {
            viewModel.getGameState().setValue(GameState.FOLD);
        }
        pendingAction = 2;
        seatIndex = item.getUser().getnIndex();
        selectedSeat = item;
        VideoChatDownMic lockedUser = viewModel.isUpLiveDataVoice().getValue();
        boolean isSelfMuted = lockedUser != null && lockedUser.isUp();
        boolean self = item.getIdx() == 0;
        if (!self) {
            if (listener != null) {
                listener.onSeatClick(item.getUser(), seatIndex);
            }
        } else if (isSelfMuted || checkRecordPermission()) {
            if (listener != null) {
                listener.onSeatClick(item.getUser(), seatIndex);
            }
        }
    }

    /**
     * Applies an audio switch to a seated user. The user's id is written into the payload and
     * posted to the remote-audio LiveData, which mutes or unmutes that uid in Agora. Then the
     * on-screen seat view is updated at its mapped position.
     */
    private void applyAudioSwitch(RoomUser user, VideoChatSwitchAudio mVideoChatSwitchAudio) {
        if (user == null) {
            return;
        }
        int index = user.getnIndex();
        user.setAudioOn(mVideoChatSwitchAudio.isOpenAudio());

        mVideoChatSwitchAudio.setUserid(user.getIdx());
        viewModel.getEnableRemoteUserMicVoice().postValue(mVideoChatSwitchAudio);

        View seatView = binding.rvSeats.getChildAt(mapSeatIndex(index));
        // The seat entry is only replaced when its view is attached. Otherwise only the RoomUser
        // object in the view model changes.
        if (seatView != null) {
            VoiceTalkView voiceTalkView = seatView.findViewById(R.id.voice_talk_view);
            voiceTalkView.setOtherMute(mVideoChatSwitchAudio.isOpenAudio());
            seats.get(mapSeatIndex(index)).setUser(user);
        }
    }

    /**
     * Records the screen position and size of each seat's head image in its seat info. It polls
     * every 100ms until the grid has at least seats.size() - 1 children, and stops at the first
     * seat without a view.
     */
    private void updateSeatLocations() {
        if (binding.rvSeats.getChildCount() < seats.size() - 1) {
            binding.rvSeats.postDelayed(this::updateSeatLocations, 100);
            return;
        }

        for (int j = 0; j < seats.size(); j++) {
            View seatView = binding.rvSeats.getChildAt(j);
            if (seatView == null) {
                return;
            }
            int[] location = new int[2];
            CircleImageView imgHead = seatView.findViewById(R.id.seat_img_head);
            imgHead.getLocationOnScreen(location);
            seats.get(j).setXLocation(location[0]);
            seats.get(j).setYLocation(location[1]);
            seats.get(j).setWidth(imgHead.getWidth());
            seats.get(j).setHeight(imgHead.getHeight());
        }
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.seat_img_back:
                // Without a 31036 payload, or with one whose user id is 0, a no-guest toast is
                // shown instead of the seat menu.
                if (pendingUpdate == null || pendingUpdate.getNUseridx() == 0) {
                    ToastUtil.show(getString(R.string.no_guest));
                } else {
                    forwardUpdateToRoom(pendingUpdate);
                }
                break;
            case R.id.constraint:
            case R.id.seat_layout:
                refreshRoomFragmentV2();
                break;
            default:
                break;
        }
    }

    private void showPermissionReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.allow_record), getString(R.string.permission_go_setting), getString(R.string.cancel));
    }

    private void showPermissionDenied(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.allow_record_no), getString(R.string.permission_go_setting), getString(R.string.cancel));
    }

    /**
     * Resumes the seat click or the mic request stored in pendingAction only when every requested
     * permission was granted.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            handlePendingAction();
        } else {
            ToastUtils.showStringRes(R.string.record_denied);
        }
    }

    /**
     * The observers are bound to the view lifecycle, so they stop when the view is destroyed. Each
     * one ignores values while agoraFragment is still null.
     */
    private void observeLiveData() {
        viewModel.getEnableRemoteUserMicVoice().observe(getViewLifecycleOwner(), this::onRemoteAudioChanged);
        viewModel.getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteChanged);
        viewModel.getMuteRoomVoiceLiveData().observe(getViewLifecycleOwner(), this::onRoomMuteChanged);
        viewModel.getEnableLocalVoice().observe(getViewLifecycleOwner(), this::onLocalVoiceChanged);
        viewModel.isUpLiveDataVoice().observe(getViewLifecycleOwner(), this::onUpMicChanged);
    }

    private void onRemoteAudioChanged(VideoChatSwitchAudio audio) {
        if (audio != null && agoraFragment != null) {
            // Status 0 mutes the uid, and any other status unmutes it.
            agoraFragment.muteRemoteAudio(audio.getUserid(), audio.getStatus() == 0);
        }
    }

    /**
     * Mirrors the mute flag onto Agora's local audio. Unmuting also enables local voice if it is
     * not already on. Each non-null value also posts a mic-up state of up, and muting clears the
     * current user's talking indicator.
     */
    private void onMuteChanged(Boolean shouldMute) {
        if (shouldMute == null || agoraFragment == null) {
            return;
        }

        boolean isMuted = null != viewModel.getEnableLocalVoice().getValue() && viewModel.getEnableLocalVoice().getValue();
        if (!shouldMute && !isMuted) {
            viewModel.getEnableLocalVoice().postValue(true);
        }

        VoiceUpMic upMic = new VoiceUpMic();
        upMic.setUp(true);
        ((MutableLiveData) viewModel.isUpLiveDataVoice()).postValue(upMic);

        agoraFragment.muteLocalAudio(shouldMute);
        if (shouldMute) {
            updateTalking(User.get().getIdx(), false);
        }
    }

    private void onRoomMuteChanged(Boolean muteAll) {
        if (muteAll != null && agoraFragment != null) {
            agoraFragment.muteAllRemoteAudio(muteAll);
        }
    }

    private void onLocalVoiceChanged(Boolean enable) {
        if (enable != null && agoraFragment != null) {
            agoraFragment.enableLocalAudio(enable);
            // The true flag refreshes only the stored talking state, not the seat view, so the
            // current user's seat entry is set to not talking.
            updateTalkingState(User.get().getIdx(), false, true);
        }
    }

    private void onUpMicChanged(VoiceUpMic upMic) {
        if (upMic != null && agoraFragment != null) {
            agoraFragment.setMicUp(upMic.isUp());
        }
    }

    /**
     * Pushes a mute for every seated user whose audio is off, so Agora starts with their remote
     * streams silenced. Empty seats (idx 0 or below) are skipped.
     */
    private void sendInitialAudioStates() {
        List<RoomUser> anchors = viewModel.getAnchorList();
        if (!CommonUtil.isListNotEmpty(anchors)) {
            return;
        }
        for (RoomUser anchor : anchors) {
            if (anchor.getIdx() > 0 && !anchor.isAudioOn()) {
                VideoChatSwitchAudio audioChange = new VideoChatSwitchAudio();
                audioChange.setUserid(anchor.getIdx());
                audioChange.setIndex(anchor.getnIndex());
                audioChange.setStatus(0);

                viewModel.getEnableRemoteUserMicVoice().postValue(audioChange);
            }
        }
    }

    private void handlePendingAction() {
        // Case 2 replays the stored seat click, which only happens when a listener is set. Case 3
        // sends a mic request for seat -1. Any other value does nothing.
        if (pendingAction == 2 && listener != null) {
            listener.onSeatClick(selectedSeat.getUser(), seatIndex);
        } else if (pendingAction == 3) {
            sendMicRequest(-1);
        }
    }

    /**
     * Updates the seat for a user who went up, went down or had a lock change. When the change
     * concerns the current user, it also adjusts the view model's mic-up and local-voice state
     * before refreshing the seat.
     */
    private void onUserMicUpdate(RoomUser updateUser) {
        if (updateUser == null) {
            return;
        }
        // An id of 0 is filled from whoever currently occupies that seat index, so the self check
        // below sees the real user.
        if (updateUser.getIdx() == 0) {
            RoomUser lockedUser = viewModel.getAnchorWithPhoneNo(updateUser.getnIndex());
            if (lockedUser != null) {
                updateUser.setIdx(lockedUser.getIdx());
            }
        }

        if (updateUser.getIdx() == User.get().getIdx()) {
            VoiceUpMic micChange = viewModel.isUpLiveDataVoice().getValue();

            // When no mic-up value exists yet, one is built from the user's id, talk flag and seat
            // index.
            if (micChange == null) {
                micChange = new VoiceUpMic();
                micChange.setToUseridx(updateUser.getIdx());
                micChange.setUp(updateUser.isTalk());
                micChange.setIndex(updateUser.getnIndex());
            }

            // A locked seat always ends in the not-up state, posted to the view model.
            if (updateUser.isLock()) {
                micChange.setUp(false);
                ((MutableLiveData) viewModel.isUpLiveDataVoice()).postValue(micChange);
            } else {
                boolean beforeTalk = false;
                VideoChatDownMic beforeChange = viewModel.isUpLiveDataVoice().getValue();
                if (beforeChange != null) {
                    beforeTalk = beforeChange.isUp();
                }
                // Local voice is switched off on every unlocked change for the current user.
                // Not-up is posted only when the talk flag differs from the previous up state:
                // previously up and now down posts not-up, and previously up and still up posts
                // nothing.
                viewModel.getEnableLocalVoice().postValue(false);
                if (beforeTalk != updateUser.isTalk()) {
                    micChange.setUp(false);
                    ((MutableLiveData) viewModel.isUpLiveDataVoice()).postValue(micChange);
                }
            }
        }
        updateSeatUser(updateUser);
    }

    private void updateTalking(int userIdx, boolean isTalk) {
        updateTalkingState(userIdx, isTalk, false);
    }

    /**
     * Sets the talking highlight for the seat of the given uid, where 0 stands for the current
     * user. Talking is forced off for a locked seat, a seat with audio off or a user not on the
     * mic. With isMuteChange true, only the seat entry changes and the view is left as is.
     */
    private void updateTalkingState(int userIdx, boolean isTalk, boolean isMuteChange) {
        int user = userIdx == 0 ? User.get().getIdx() : userIdx;

        RoomUser anchor = viewModel.getAnchorWithId(user);
        if (anchor != null) {
            int nIndex = anchor.getnIndex();
            if (anchor.isLock() || !anchor.isAudioOn() || !anchor.isTalk()) {
                isTalk = false;
            }
            // nIndex goes through mapSeatIndex so five-seat rooms address the rotated grid
            // position.
            View childView = binding.rvSeats.getChildAt(mapSeatIndex(nIndex));
            if (childView != null) {
                if (!isMuteChange) {
                    VoiceTalkView voiceTalkView = childView.findViewById(R.id.voice_talk_view);
                    voiceTalkView.setTalking(isTalk);
                }
                // The seat entry is only written when its view is attached.
                if (CommonUtil.isListNotEmpty(seats)) {
                    seats.get(mapSeatIndex(nIndex)).setTalking(isTalk ? 1 : 0);
                }
            }
        }
    }

    /**
     * Asks the VoiceRoomFragment found in the activity's fragment manager by its class-name tag to
     * request the record permission. It runs after the invite dialog finishes.
     */
    private void refreshRoomFragment() {
        Fragment fragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(VoiceRoomFragment.class.getSimpleName());
        if (fragmentByTag != null && fragmentByTag instanceof VoiceRoomFragment) {
            ((VoiceRoomFragment) fragmentByTag).requestRecordPermission();
        }
    }

    /**
     * Clicks on the background or seat layout let the VoiceRoomFragment reset its input state.
     */
    private void refreshRoomFragmentV2() {
        Fragment fragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(VoiceRoomFragment.class.getSimpleName());
        if (fragmentByTag != null && fragmentByTag instanceof VoiceRoomFragment) {
            ((VoiceRoomFragment) fragmentByTag).resetInputState();
        }
    }

    /**
     * Adds the emoji to the first seat whose user sent it and has an attached view. A matching
     * seat without a view is passed over and the search continues.
     */
    private void showEmoji(Emoji emoji) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser().getIdx() == emoji.getFromIdx()) {
                View childView = binding.rvSeats.getChildAt(i);
                if (childView == null) {
                    continue;
                }

                VoiceTalkView voiceTalkView = childView.findViewById(R.id.voice_talk_view);
                voiceTalkView.addEmoji(emoji);
                return;
            }
        }
    }

    /**
     * Opens the VoiceRoomFragment seat menu for the user id in the stored 31036 payload.
     */
    private void forwardUpdateToRoom(TgVrUpdateFirst info) {
        Fragment fragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(VoiceRoomFragment.class.getSimpleName());
        if (fragmentByTag != null && fragmentByTag instanceof VoiceRoomFragment) {
            ((VoiceRoomFragment) fragmentByTag).showSeatMenu(info.getNUseridx());
        }
    }

    /**
     * Schedules the invite-to-mic dialog 5 seconds later. This happens only when the current user
     * is among the anchors, a voice anchor exists, the user's star level is 0, isMicMuted is false
     * and no invite has been shown yet.
     */
    private void scheduleInviteTimer() {
        RoomUser self = viewModel.getAnchorWithId(User.get().getIdx());
        RoomUser anchor = viewModel.getVoiceAnchor();
        if (self == null || anchor == null) {
            return;
        }

        if (self.getStarLevel() != 0 || isMicMuted() || inviteShown) {
            return;
        }

        Observable<Long> observable = Observable.timer(5, TimeUnit.SECONDS);
        // RxLife ties the timer to this fragment's lifecycle, so it does not fire after the
        // fragment is gone.
        addDisposable(observable.to(RxLife.toMain(this)).subscribe(aLong -> {
            showInviteAudioDialog(anchor, aLong);
        }));
    }

    /**
     * Checks again after the delay, because the mute state or seating may have changed during the
     * 5 seconds. The analytics event is logged and the dialog shown at most once per fragment
     * instance.
     */
    private void showInviteAudioDialog(RoomUser anchor, Long aLong) throws Throwable {
        if (isMicMuted() || viewModel.getAnchorWithId(User.get().getIdx()) == null) {
            return;
        }

        inviteShown = true;
        MobclickAgent.onEvent(requireActivity(), "number_pop_openwheat");
        VoiceInviteAudioDF inviteVideoDF = VoiceInviteAudioDF.newInstance(anchor);
        inviteVideoDF.showIfAbsent(getChildFragmentManager());
        inviteVideoDF.setListener(this::onInviteFinished);
    }

    /**
     * True only when the mute LiveData holds a value and that value is false. A null value counts
     * as not muted.
     */
    private boolean isMicMuted() {
        return null != viewModel.getMuteLiveData().getValue() && !viewModel.getMuteLiveData().getValue();
    }

    private void onInviteFinished() {
        refreshRoomFragment();
    }

    /**
     * The empty bundle is needed: onCreate leaves the fragment inert when there are no arguments.
     */
    public static VoiceTalkFragment newInstance() {
        VoiceTalkFragment videoChatFragment = new VoiceTalkFragment();
        videoChatFragment.setArguments(new Bundle());
        return videoChatFragment;
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        addDisposable(Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(o -> {
                        }, throwable -> {
                        },
                        () -> refreshTalkingStates(speakers)));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Forwards the offline notice to AudioEventNotifier together with this listener.
        AudioEventNotifier.notifyUserOffline(this, uid, reason);
    }

    @Override
    public void onRemoteVideoStarted(int uid) {
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    /**
     * An empty speaker array clears the talking state of every occupied seat. Otherwise each
     * reported uid counts as talking when its volume is above 25: a volume of 30 lights the seat,
     * and a volume of 20 clears it.
     */
    private void refreshTalkingStates(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) throws Throwable {
        if (speakers.length == 0) {
            for (VideoChatSeatInfo seat : seats) {
                if (seat.getIdx() > 0) {
                    updateTalking(seat.getIdx(), false);
                }
            }
            return;
        }
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            updateTalking(speaker.uid, speaker.volume > 25);
        }
    }
}
