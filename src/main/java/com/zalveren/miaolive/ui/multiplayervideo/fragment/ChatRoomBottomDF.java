/*
 * Bottom sheet of moderation actions on one room user or voice seat, in room types 1 and 2 as held
 * by the shared RoomViewModel. onCreate reads the target id and seat from the arguments and
 * resolves the target's RoomUser and anchor status. onViewCreated shows or hides buttons by
 * comparing the viewer's and target's led and level values. It also stores the toggle values that
 * onClick later sends through BaseSocket. Blocking is kept locally in UserCacheManager and needs a
 * UserInfo, loaded through LiveApi when it was not passed in.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.databinding.ChatBottomHandleBinding;
import com.zalveren.miaolive.manager.UserCacheManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomBottomDF extends BaseBottomSheetDialogFragment {
    public static final int TYPE_USER = 0;
    public static final int TYPE_VOICE = 1;
    /**
     * TYPE_CHAT hides the manager button and skips every other view setup.
     */
    public static final int TYPE_CHAT = 2;

    private FragmentActivity activity;
    private ChatBottomHandleBinding binding;
    private ActionCallback actionCallback;
    private RoomUser roomUser;
    private RoomViewModel roomViewModel;

    private int dialogType;
    /**
     * Target user's id. A RoomUser whose idx is 0 stands for an empty seat.
     */
    private int userIdx;
    private boolean isAnchor;
    /**
     * Each *State field holds the value the next click sends. It is 0 when the target already has
     * that state and 1 otherwise, and is set while the view is built.
     */
    private int audioState, level90State;
    private int level50State;
    /**
     * Seat index. -1 in the arguments means onCreate looks it up from userIdx.
     */
    private int anchorIndex;
    private int anchorAudioState;
    private int anchorLockState;
    private UserInfo userInfo;
    /**
     * Whether UserCacheManager holds userIdx. toggleBlock flips it.
     */
    private boolean blocked;

    public static ChatRoomBottomDF newInstance(int dialogType, int idx, UserInfo userInfo) {
        // Passing -1 makes onCreate resolve the seat through getIndexAnchor.
        return newInstanceWithIndex(dialogType, idx, userInfo, -1);
    }


    public static ChatRoomBottomDF newInstanceWithIndex(int dialogType, int idx, UserInfo userInfo, int anchorIndex) {
        ChatRoomBottomDF bottomDF = new ChatRoomBottomDF();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        args.putSerializable("dialog_userInfo", userInfo);
        args.putInt("voice_index", anchorIndex);
        args.putInt("bottom_dialog_type", dialogType);
        bottomDF.setArguments(args);
        return bottomDF;
    }

    /**
     * Voice dialogs pass the seat explicitly, so no lookup happens.
     */
    public static ChatRoomBottomDF newVoiceInstance(int idx, UserInfo userInfo, int anchorIndex) {
        return newInstanceWithIndex(TYPE_VOICE, idx, userInfo, anchorIndex);
    }


    private void loadUserInfo(int userId) {
        // A UserInfo from the arguments or an earlier load is never fetched again.
        if (userInfo != null) return;

        RoomUser roomUser = this.roomUser;
        // Platform falls back to 1 when the target's RoomUser is unknown.
        int platform = roomUser != null ? roomUser.getPlatform() : 1;

        // RxLife ties the request to this fragment's lifecycle and delivers on the main thread.
        // Errors are swallowed, so userInfo simply stays null.
        LiveApi.getUserInfo(userId,platform)
                .to(RxLife.toMain(this))
                .subscribe(this::onUserInfoLoaded, throwable -> {
                });
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Cases that break reach the dismissAllowingStateLoss at the end. The phone-type returns below
     * leave the sheet open.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_btn_set_manager:
                // Empty voice seat: the manager takes it
                if (roomViewModel.roomType == 2 && roomUser.getIdx() == 0 && User.get().isManagerVoiceNoSuper()) {
                    sendUpmicRequest();
                    return;
                }
                if (!checkRoomUserExists()) {
                    break;
                }

                // For an anchor this sends the resign message with viewer, target and seat.
                // Otherwise it sends an invite whose manage flag is 1 in type 1 rooms and 0 in
                // type 2 rooms.
                if (isAnchor) {
                    int messageTag = 30021;
                    if (roomViewModel.roomType == 2) {
                        messageTag = 31018;
                    }

                    // The target must still hold a seat, or the resign is dropped with a toast.
                    if (!checkAnchorExists()) {
                        break;
                    }

                    BaseSocket.getInstance().sendMsg(messageTag,
                            User.get().getIdx(),
                            userIdx,
                            anchorIndex);
                } else {
                    int messageTag = 30015;
                    int manage = 1;
                    if (roomViewModel.roomType == 2) {
                        messageTag = 31016;
                        manage = 0;
                    }

                    BaseSocket.getInstance().sendMsg(messageTag,
                            User.get().getIdx(),
                            userIdx,
                            anchorIndex,
                            manage,
                            1,
                            new byte[32],
                            1);
                }
                break;
            case R.id.chat_btn_mute_microphone:
                if (!checkRoomUserExists()) {
                    break;
                }

                if (!checkAnchorExists()) {
                    break;
                }

                int messageTag = 30020;
                if (roomViewModel.roomType == 2) {
                    messageTag = 31025;
                }
                // Sends the toggle value that updateAudioButton stored: 0 when the target's audio
                // was on, 1 when it was off.
                BaseSocket.getInstance().sendMsg(messageTag, anchorIndex, audioState);
                break;
            case R.id.chat_btn_voice_mute:
                // No existence check here. It sends the seat's toggle from updateVoiceButton.
                BaseSocket.getInstance().sendMsg(31025, anchorIndex, anchorAudioState);
                break;
            case R.id.chat_btn_kick_room:
                if (getActivity() != null && checkRoomUserExists()) {
                    // The sheet is dismissed right after show() at the end of onClick. The
                    // callback and the kick run only when the user confirms.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(getResources().getString(R.string.chat_room_kick_confirm))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                if (actionCallback != null) {
                                    actionCallback.onAction();
                                }
                                BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
                            })
                            .show();
                }
                break;
            case R.id.chat_btn_normal_seal:
                if (!checkRoomUserExists()) {
                    break;
                }

                if (actionCallback != null) {
                    actionCallback.onAction();
                }
                // Another component subscribed to EventBus handles event 10001 with this RoomUser.
                EventBus.getDefault().post(new EventRoomMessage(10001, roomUser));
                break;
            case R.id.chat_btn_network_seal:
                // A target with phone type 5 cannot be network-sealed. A toast is shown and the
                // sheet stays open.
                if (roomUser.getPhoneType() == 5) {
                    ToastUtils.showText(getString(R.string.can_not_network_seal));
                    return;
                }
                // Type 1 rooms send 1070 and type 2 rooms send 1075 with level 50. Any other room
                // type sends nothing.
                if (roomViewModel.roomType == 1) {
                    BaseSocket.getInstance().sendMsg(1070,
                            roomViewModel.getRoomId(),
                            roomViewModel.getServerId(),
                            User.get().getIdx(),
                            userIdx,
                            level50State);
                } else if (roomViewModel.roomType == 2) {
                    BaseSocket.getInstance().sendMsg(1075,
                            roomViewModel.getRoomId(),
                            roomViewModel.getServerId(),
                            User.get().getIdx(),
                            userIdx,
                            level50State, 50);
                }
                break;
            case R.id.chat_btn_normal_block_anchor:
                // Sends the lock toggle from updateLockButton.
                BaseSocket.getInstance().sendMsg(31027, anchorIndex, anchorLockState);
                break;
            case R.id.chat_btn_network_block_anchor:
                if (roomUser.getPhoneType() == 5) {
                    ToastUtils.showText(getString(R.string.can_not_network_seal));
                    return;
                }
                // Same message as the type 2 seal, but with level90State and level 90.
                BaseSocket.getInstance().sendMsg(1075,
                        roomViewModel.getRoomId(),
                        roomViewModel.getServerId(),
                        User.get().getIdx(),
                        userIdx,
                        level90State, 90);
                break;
            case R.id.chat_btn_report_user:
                // Uses the activity captured in onCreate. No extras are passed.
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;
            case R.id.chat_btn_seal:
                showSealDialog();
                break;
            case R.id.chat_btn_blocked_list:
                if (!checkRoomUserExists()) {
                    break;
                }
                BaseSocket.getInstance().blockChat(userIdx);
                dismissAllowingStateLoss();
                break;
        }
        // Most cases end here, so the sheet closes after one action.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(getActivity());
        activity = activityWeakReference.get();
        Bundle args = getArguments();
        // Without arguments every field keeps its default.
        if (args == null) return;
        userIdx = args.getInt("dialog_idx", 0);
        userInfo = (UserInfo) args.getSerializable("dialog_userInfo");
        roomViewModel = getViewModel(RoomViewModel.class);
        dialogType = args.getInt("bottom_dialog_type", TYPE_USER);
        anchorIndex = args.getInt("voice_index", -1);
        // For example, newInstance(…, 7, …) stores -1, so anchorIndex becomes getIndexAnchor(7).
        // newVoiceInstance(7, info, 3) keeps 3.
        anchorIndex = anchorIndex == -1 ? roomViewModel.getIndexAnchor(userIdx) : anchorIndex;
        // Only a positive id can count as an anchor.
        isAnchor = userIdx > 0 && roomViewModel.findAnchorById(userIdx) != null;
        // An anchor takes its led value from the matching room-user entry. For a non-anchor,
        // roomUser already is that entry.
        roomUser = isAnchor ? roomViewModel.findAnchorById(userIdx) : roomViewModel.findRoomUserById(userIdx);
        RoomUser ledUser = roomViewModel.findRoomUserById(userIdx);
        if (ledUser != null) {
            roomUser.setLed(ledUser.getLed());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_bottom_handle, container, false);
        binding.setClickListener(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The block button label reflects the local block list before anything else is decided.
        blocked = UserCacheManager.getInstance().containsUser(userIdx);
        if (blocked) {
            binding.btnBlock.setText(R.string.str_unbanned);
        } else {
            binding.btnBlock.setText(R.string.str_banned);
        }
        if (dialogType == TYPE_CHAT) {
            binding.btnSetManager.setVisibility(View.GONE);
            // Chat dialogs only need the user info for blocking.
            loadUserInfo(userIdx);
            return;
        }

        // An empty seat has no RoomUser, so a placeholder lets a voice manager open it to take the
        // seat.
        if (roomUser==null && roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
            roomUser = new RoomUser();
        }
        // Any other missing target means the user has left, so a toast is shown and the sheet
        // closes.
        if (roomUser == null) {
            ToastUtils.showText("用户已经离开");
            dismissAllowingStateLoss();
            return;
        }
        if (roomUser.getIdx() > 0) {
            // Unblocking needs only the id, so the info is loaded only when a block may follow.
            if (!blocked) {
                loadUserInfo(userIdx);
            }
        } else {
            // Seats without a real user get no block or report buttons.
            binding.btnBlock.setVisibility(View.GONE);
            binding.btnReport.setVisibility(View.GONE);
        }

        User user = User.get();
        int userLed = user.getLed();

        int ledLevel = roomUser.getLed();

        // Only managers, checked per room type, see the manager button. Its label gives the action
        // onClick will take: resign for anchors, invite or go on mic in type 2, invite per room
        // type otherwise.
        if ((roomViewModel.roomType == 1 && User.get().isManagerNoSuper()) || (roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper())) {
            binding.btnSetManager.setVisibility(View.VISIBLE);
            if (isAnchor) {
                binding.btnSetManager.setText(roomViewModel.roomType == 1 ? R.string.chat_handle_anchor_resign : R.string.micro_anchor_resign);
            } else if (roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
                if (roomUser.getIdx() != 0) {
                    binding.btnSetManager.setText(R.string.invite_user_to_mic);
                } else {
                    binding.btnSetManager.setText(R.string.go_on_mic);
                }
            } else {
                binding.btnSetManager.setText(roomViewModel.roomType == 1 ? R.string.chat_handle_anchor : R.string.invite_user_to_mic);
            }
            updateAudioButton();
        } else {
            binding.btnSetManager.setVisibility(View.GONE);
        }

        if (isAnchor && dialogType == TYPE_USER) {
            binding.layoutAnchorOptions.setVisibility(View.VISIBLE);
        } else {
            binding.layoutAnchorOptions.setVisibility(View.GONE);
        }

        // Viewers with led 100 or 90 who are not level 130 can seal targets with a positive level.
        // For example, a target with led 50 gets level50State 0 and the valid_user label, and any
        // other led gets 1.
        if (userLed == 100 || userLed == 90) {
            if (roomUser.getLevel() > 0 && User.get().getLevel() != 130) {
                binding.btnNetworkSeal.setVisibility(View.VISIBLE);
                if (ledLevel == 50) {
                    level50State = 0;
                    binding.btnNetworkSeal.setText(R.string.valid_user);
                } else {
                    level50State = 1;
                    binding.btnNetworkSeal.setText(R.string.invalid_user);
                }
            }
        }
        // Audio blocking is limited to led 100 viewers in type 2 rooms. A target at led 90 gets
        // state 0.
        if ((userLed == 100) && User.get().getLevel() != 130 && roomUser.getLevel() > 0 && roomViewModel.roomType == 2) {
            binding.btnNetworkBlockAnchor.setVisibility(View.VISIBLE);
            if (ledLevel == 90) {
                level90State = 0;
                binding.btnNetworkBlockAnchor.setText(R.string.valid_audio);

            } else {
                level90State = 1;
                binding.btnNetworkBlockAnchor.setText(R.string.invalid_audio);

            }
        }
        if (roomUser.getIdx() > 0) {
            // Kick and block are shown when one rule holds. Led 100 can act on anyone but
            // themselves. Led 60 can act on targets not at 100 or 60. Led 50, outside type 2
            // rooms, can act on targets not at 100, 60 or 50. Level 130 always sees them. For
            // example, a led 60 viewer sees them for a led 50 target but not for a led 60 one.
            if ((userLed == 100 && userIdx != user.getIdx()) || (userLed == 60 && ledLevel != 100 && ledLevel != 60) || (userLed == 50 && (ledLevel != 100) && ledLevel != 60 && ledLevel != 50 && (roomViewModel.roomType != 2)) || User.get().getLevel() == 130) {
                binding.btnKickRoom.setVisibility(View.VISIBLE);
                binding.btnBlockChat.setVisibility(View.VISIBLE);
            }
        }
        updateVoiceButton();
        updateLockButton();
    }

    /**
     * Re-queries the view model at click time, since the anchor may have stepped down after the
     * sheet opened.
     */
    private boolean checkAnchorExists() {
        if (roomViewModel.findAnchorById(userIdx) == null) {
            ToastUtils.showStringRes(R.string.chat_handle_anchor_already_down);
            return false;
        }
        return true;
    }

    /**
     * Same check for the room-user list, with its own toast.
     */
    private boolean checkRoomUserExists() {
        if (roomViewModel.findRoomUserById(userIdx) == null) {
            ToastUtils.showStringRes(R.string.user_wait);
            return false;
        }
        return true;
    }

    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        this.userInfo = userInfo;
    }

    private void sendUpmicRequest() {
        // The viewer is both sender and target here, with manage 0 as in the type 2 invite.
        BaseSocket.getInstance().sendMsg(31016,
                User.get().getIdx(),
                User.get().getIdx(),
                anchorIndex,
                0,
                1,
                new byte[32],
                1);
        dismissAllowingStateLoss();
    }

    private void toggleBlock() {
        if (blocked) {
            UserCacheManager.getInstance().removeUser(userIdx);
        } else if (userInfo != null) {
            UserCacheManager.getInstance().addUser(userInfo);
        } else {
            // Without info a fetch starts and nothing changes, so the user must repeat the action
            // after it arrives.
            loadUserInfo(userIdx);
            return;
        }
        blocked = !blocked;
        ToastUtils.showStringRes(blocked ? R.string.block_success : R.string.unblock_success);
    }

    private void updateAudioButton() {
        // Only anchors in type 1 rooms show this button. audioState is 0 when audio is on and 1
        // when it is off.
        binding.btnMuteMicrophone.setVisibility(roomViewModel.roomType == 1 && isAnchor ? View.VISIBLE : View.GONE);
        if (roomUser != null) {
            if (roomUser.isAudioOn()) {
                audioState = 0;
                binding.btnMuteMicrophone.setText(R.string.mute_microphone);
            } else {
                audioState = 1;
                binding.btnMuteMicrophone.setText(R.string.unmute_microphone);
            }
        }
    }

    private void updateVoiceButton() {
        binding.btnVoiceMute.setVisibility(roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        // The seat is looked up by anchorIndex, not by userIdx. An empty seat leaves the label and
        // anchorAudioState at their defaults.
        RoomUser voiceUser = roomViewModel.getAnchorWithPhoneNo(anchorIndex);
        if (voiceUser != null) {
            if (voiceUser.isAudioOn()) {
                anchorAudioState = 0;
                binding.btnVoiceMute.setText(R.string.global_unmute_microphone);
            } else {
                anchorAudioState = 1;
                binding.btnVoiceMute.setText(R.string.unmute_microphone);
            }
        }
    }

    private void updateLockButton() {
        binding.btnLockMicrophone.setVisibility(roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        RoomUser voiceUser = roomViewModel.getAnchorWithPhoneNo(anchorIndex);
        if (voiceUser != null) {
            // anchorLockState is 0 when the seat is locked and 1 when it is not.
            if (voiceUser.isLock()) {
                anchorLockState = 0;
                binding.btnLockMicrophone.setText(R.string.unlock_mircophone);

            } else {
                anchorLockState = 1;
                binding.btnLockMicrophone.setText(R.string.block_microphone);
            }
        }
    }

    private void showSealDialog() {
        SealDialogFragment sealDialogFragment = new SealDialogFragment();
        Bundle args = new Bundle();
        args.putInt("seal_idx", userIdx);
        // The seal dialog gets the current blocked flag, and confirming it runs toggleBlock.
        args.putBoolean("seal_is_seal", blocked);
        sealDialogFragment.setArguments(args);
        sealDialogFragment.show(getParentFragmentManager(), "dialog_seal_fragment");
        sealDialogFragment.setSealListener(() -> {
            toggleBlock();
        });
    }

    /**
     * Invoked just before a kick and before a normal seal event is posted.
     */
    public interface ActionCallback {
        void onAction();
    }
}
