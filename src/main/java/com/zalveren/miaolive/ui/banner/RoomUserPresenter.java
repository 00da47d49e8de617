/*
 * Turns user-enter events in a video room into either a queued full-screen VIP entrance or a
 * public "entered room" chat line. onUserEnter takes a RoomUser or a UserEnterInfo and works out
 * the room user. Guard, enter-effect and platform/level rules send qualifying users to the seat
 * callback as SHOW_VIP_USER; other users become type 275 chats after relation and visibility
 * checks. showVipUser lazily inflates ShowFullEnterView, queues the user, and registers this class
 * as its listener. The view then reports back through onFullEnter, which posts the chat, forwards
 * it to the barrage listener set by showVipUser, and may start the next entry.
 */
package com.zalveren.miaolive.ui.banner;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopPopupFragment;
import com.zalveren.miaolive.manager.AnchorRelationUtil;
import com.zalveren.miaolive.manager.EnterEffectManager;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.manager.UserVisibilityManager;
import com.zalveren.miaolive.model.ChangeRoomInfo;
import com.zalveren.miaolive.model.ChannelUserEnter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.SpUtil;

import java.util.List;

/**
 * 新用户进入房间的事件处理
 */

public class RoomUserPresenter implements ShowFullEnterView.ShowFullListener {


    /**
     * Holds a (user idx, image URL) pair. The next onUserEnter reads it and then clears it,
     * whether or not the idx matched.
     */
    private Parameter pendingParameter = null;
    private FragmentActivity activity;
    private AbstractChatVideoRoom room;
    private ShowFullEnterView showFullView;
    private VideoRoomCallback videoRoomCallback;
    private BarrageChatListener barrageListener;

    /**
     * Subtype passed to onSeatEvent when a user qualifies for the full-screen entrance.
     */
    public static final int SHOW_VIP_USER = 13;

    public RoomUserPresenter(FragmentActivity activity, AbstractChatVideoRoom room, VideoRoomCallback videoRoomCallback) {
        this.activity = activity;
        this.room = room;
        this.videoRoomCallback = videoRoomCallback;
    }

    /**
     * Does nothing when the presenter was built without a callback.
     */
    private void dispatchSeatEvent(int subtype, Object data) {
        if (videoRoomCallback != null) {
            videoRoomCallback.onSeatEvent(subtype, data);
        }
    }

    @Override
    public void onFullEnter(final RoomUser roomUser) {

        if (activity == null) {
            return;
        }

        // Chooses one of three chats. If the current user is the next anchor, it is a 275 "became
        // host" chat aimed at them. If the current user is the previous anchor and someone else is
        // leaving, it is a leave text. Otherwise it is a generic 275 enter notice.
        int myIdx = User.get().getIdx();
        UserEnterInfo userEnterInfo = roomUser.getEnterInfo();

        Chat chat = new Chat();
        //普通上麦

        if (userEnterInfo.getNextAnchorId() == myIdx) {
            chat.setType(275);
            chat.setFromChannel(roomUser.getFromChannel());
            chat.setToUserIdx(userEnterInfo.getNextAnchorId());
            chat.setContent(activity.getString(R.string.BecomeHost));
            chat.setInvisible(roomUser.getInvisible());
        } else if (userEnterInfo.getPreviousAnchorId() == myIdx && userEnterInfo.getUserIdx() != myIdx) {
            //下麦
            String word = activity.getString(R.string.leave, roomUser.getNickname());
            // No type is set in this branch, and the posting block below runs only for type 275.
            chat.setContent(word);
        } else {
            chat.setType(275);
            chat.setContent(activity.getResources().getString(R.string.tv_enter_room));
            chat.setInvisible(roomUser.getInvisible());
        }

        chat.setFromUserIdx(roomUser.getIdx());
        chat.setFromUserName(roomUser.getNickname());
        chat.setFromLevel(roomUser.getLevel());
        chat.setFromGrandLevel(roomUser.getGrandLevel());

        List<Chat> chatList = room.getPublicChatList();
        room.getPublicChatAll();
        // If the first public chat is also a 275 notice, it is removed and the new chat is flagged
        // itemChanged. This way successive enter notices replace one another instead of stacking
        // up.
        if (chatList.size() > 0 && chat.getType() == 275) {
            Chat chatFirst = chatList.get(0);
            if (chatFirst.getType() == 275) {
                chat.setItemChanged(true);
                chatList.remove(chatFirst);
            }
            // barrageListener is assigned in showVipUser. That call must come first, since this
            // line dereferences it without a null check.
            boolean result = room.addChat(chat);
            if (result) {
                barrageListener.onBarrageChat(chat);
            }
            // The next queued full-screen entry is only played while TopPopupFragment.activePopup
            // is -1.
            if (TopPopupFragment.activePopup == -1) {
                showFullView.showFullEnter();
            }
        }
    }

    public void showChatMessage(final Chat chat) {
        // The current user's own chats are dropped only while the public list is empty; all other
        // chats are added. Either way the seat callback receives subtype 5 with the chat.
        if (chat.getFromUserIdx() != User.get().getIdx() || room.getPublicChatList().size() != 0) {
            room.addChat(chat);
        }

        dispatchSeatEvent(5, chat);
    }

    public void updateAnchorRelation(Object object) {
        // The cast throws if the event payload is not a ChangeRoomInfo. Users not found in the
        // room are ignored.
        ChangeRoomInfo changeRoomInfo = (ChangeRoomInfo) object;
        RoomUser roomUser = room.findRoomUserById(changeRoomInfo.getNUserIdx());
        if (roomUser == null) return;
        roomUser.setInAnchorId(changeRoomInfo.getNNextUserIdx());
    }

    public ShowFullEnterView getShowFullView() {
        return showFullView;
    }

    public void updateChannel(Object object) {
        // The cast throws for any payload other than ChannelUserEnter. Unknown users are skipped.
        ChannelUserEnter userEnter = (ChannelUserEnter) object;
        RoomUser roomUser = room.findRoomUserById(userEnter.getUserIdx());
        if (roomUser == null) return;
        roomUser.setFromChannel(userEnter.getFromChannel());
    }

    public void onUserEnter(Object object) {
        if (object == null) return;

        RoomUser roomUser = null;
        UserEnterInfo userEnterInfo;
        // A RoomUser payload gets a fresh UserEnterInfo that carries only the user idx, so its
        // anchor ids keep their defaults. A UserEnterInfo payload is matched to a room user, and
        // that user's in-anchor id is updated.
        if (object instanceof RoomUser) {
            roomUser = (RoomUser) object;
            userEnterInfo = new UserEnterInfo();
            userEnterInfo.setUserIdx(roomUser.getIdx());
        } else {
            userEnterInfo = (UserEnterInfo) object;
            roomUser = room.findRoomUserById(userEnterInfo.getUserIdx());
            if (roomUser != null) {
                room.findRoomUserById(userEnterInfo.getUserIdx()).setInAnchorId(userEnterInfo.getNextAnchorId());
            }
        }

        if (roomUser == null) return;

        if (pendingParameter != null) {
            // The image URL is copied only when the stored idx matches this user. A non-empty URL
            // later qualifies platform-1 users for the VIP path.
            if ((int) pendingParameter.getFirst() == roomUser.getIdx()) {
                userEnterInfo.setImgUrl((String) pendingParameter.getSecond());
            }
            pendingParameter = null;
        }

        int level = roomUser.getLevel();

        // Guard route: the user is a guard per GuardManager or has a guardlevel above 0, the room
        // is not changing mic type, and the level is not 130. For example, a guard at level 20 in
        // a live room, with the effects switch off and not moving to the current user's seat, does
        // not return here and falls through to the checks below.
        boolean isGuard = GuardManager.getInstance().isGuard(roomUser.getIdx());
        if (isGuard || roomUser.getGuardlevel() > 0) {
            if (!room.isChangeMicPhoneType() && level != 130) {
                if (isGuard) {
                    roomUser.setGuardLevelInfo(GuardManager.getInstance().getGuardInfo(roomUser.getIdx()));
                }
                // The full entrance is shown when the room is not live, when the user is moving
                // onto the current user's seat, or when the stored room_effects_switch is on
                // (default true).
                if (!room.isLive() || userEnterInfo.getNextAnchorId() == User.get().getIdx() || SpUtil.getBoolean("room_effects_switch", true)) {
                    roomUser.setEnterInfo(userEnterInfo);
                    dispatchSeatEvent(SHOW_VIP_USER, roomUser);
                    return;
                }
            }
        }

        // An enter effect of this id with type 3 always shows the entrance, with no effects-switch
        // check.
        if (EnterEffectManager.getInstance().findEffect(roomUser.getEnterEffectId(), 3) != null) {
            roomUser.setEnterInfo(userEnterInfo);
            dispatchSeatEvent(SHOW_VIP_USER, roomUser);
            return;
        }

        // Platform 1 qualifies with an image URL, or a level of 30 or more, or an idx below 10000,
        // where the last two exclude levels 130 and 36. For example, level 31 qualifies, but level
        // 36 with idx 50000 and no URL does not.
        if (roomUser.getPlatform() == 1
                && (CommonUtil.isNotEmpty(userEnterInfo.getImgUrl())
                || ((level >= 30 && level != 130 && level != 36)
                || (roomUser.getIdx() < 10000 && level != 130 && level != 36)))) {
            if (!room.isLive() || userEnterInfo.getNextAnchorId() == User.get().getIdx() || SpUtil.getBoolean("room_effects_switch", true)) {
                roomUser.setEnterInfo(userEnterInfo);
                dispatchSeatEvent(SHOW_VIP_USER, roomUser);
                return;
            }
        }

        int relationId = userEnterInfo.getUserIdx();
        // Users unrelated to the next anchor get no chat, except the current user.
        if (!AnchorRelationUtil.isRelated(relationId, userEnterInfo.getNextAnchorId()) && relationId != User.get().getIdx()) {
            return;
        }

        if (!UserVisibilityManager.getInstance().isVisible(roomUser, room.getWatchAnchorId())) {
            return;
        }

        Chat chat = new Chat(275);
        chat.setFromUserIdx(roomUser.getIdx());

        chat.setFromUserName(roomUser.getNickname(), roomUser.getPlatform());
        chat.setFromLevel(roomUser.getLevel());
        chat.setFromGrandLevel(roomUser.getGrandLevel());
        chat.setPotential(roomUser.getPotential());
        chat.setStarLevel(roomUser.getStarLevel());


        // When the entry is onto the current user's seat, a shareUserIdx of -1 gives the plain
        // "became host" text. Any other value names the sharer.
        if (userEnterInfo.getNextAnchorId() == User.get().getIdx()) {
            chat.setFromChannel(roomUser.getFromChannel());
            chat.setToUserIdx(userEnterInfo.getNextAnchorId());
            if (userEnterInfo.getShareUserIdx() == -1) {
                chat.setContent(activity.getString(R.string.BecomeHost));
            } else {
                chat.setContent(activity.getString(R.string.usercome, roomUser.getNickname(), userEnterInfo.getShareNickName()));
            }

        } else {
            chat.setContent(activity.getResources().getString(R.string.tv_enter_room));

            List<Chat> chatList = room.getPublicChatList();
            room.getPublicChatAll();
            // The same head replacement as in onFullEnter keeps only the newest enter notice at
            // the front.
            if (chatList.size() > 0) {
                Chat chatFirst = chatList.get(0);
                if (chatFirst.getType() == 275) {
                    chat.setItemChanged(true);
                    chatList.remove(chatFirst);
                }
            }
        }

        // The chat is routed through showChatMessage so that the own-chat rule and the subtype 5
        // dispatch apply.
        showChatMessage(chat);
    }


    public void showVipUser(ViewStub viewStub, RoomUser roomUser, BarrageChatListener listener) {
        if (!UserVisibilityManager.getInstance().isVisible(roomUser, room.getWatchAnchorId())) {
            return;
        }

        // The listener is stored before the level check, so a hidden user still replaces it.
        barrageListener = listener;
        if (LevelUtil.shouldHide(roomUser.getLevel(), roomUser.getInvisible())) {
            return;
        }
        // The stub is inflated at most once, because the inflated view is cached. With no cached
        // view and a null stub, the user is dropped.
        if (showFullView == null && viewStub != null) {
            showFullView = (ShowFullEnterView) viewStub.inflate();
            showFullView.setShowFullListener(this);

        }
        if (showFullView == null) {
            return;
        }
        showFullView.addVipUser(roomUser);
        // Playback starts only when no top popup is active and the view is not already playing.
        // Otherwise the user waits in the view's queue.
        if (TopPopupFragment.activePopup == -1 && !showFullView.isShowFull()) {
            showFullView.showFullEnter();
        }
    }
}
