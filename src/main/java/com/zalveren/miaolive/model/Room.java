package com.zalveren.miaolive.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.event.EventRedPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * State of the room being watched (activity-scoped view model, base of
 * ui.multiplayervideo.AbstractChatVideoRoom and RoomViewModel): the anchor, whether it is live,
 * the users in the room, the anchors on the mic, the chat lists and the red packets.
 * roomUserList is shared by the room screens (a user is in one room at a time).
 */
public class Room extends AndroidViewModel {

    /** Key of a gift rain in the map that GiftControlLayout posts. */
    public static final String ShowGiftRain = "ShowGiftRain";

    /** How long a gift stays on screen, ms. */
    public static final int GIFT_SHOW_TIME = 3000;
    /** Same for a gift sent more than once in a row. */
    public static final int GIFT_SHOW_TIME_COMBO = 5000;

    /** Chat type of the "open a guard" tip that is added once to the public chat. */
    public static final int CHAT_TYPE_GUARD_TIP = 288;

    /** roomVoiceType of the five-seat voice room. */
    public static final int ROOM_VOICE_FIVE = 5;

    public static final ArrayList<RoomUser> roomUserList = new ArrayList<>();

    protected final ArrayList<RoomUser> anchorList = new ArrayList<>();
    protected final List<RoomUser> chatUserList = new ArrayList<>();
    protected final List<RoomUser> vipRoomUserList = new ArrayList<>();
    protected final MutableLiveData<com.zalveren.miaolive.ui.voiceroom.model.UpMicType> userIsInPhoneList = new MutableLiveData<>();
    protected final List<Chat> publicChatList = new ArrayList<>();
    protected final List<Chat> publicChatPlace = new ArrayList<>();
    protected final List<Chat> publicChatWorld = new ArrayList<>();
    protected final List<Chat> publicChatAll = new ArrayList<>();
    private final List<EventRedPacket> redPackets = new ArrayList<>();
    private final MutableLiveData<String> redPacketLiveData = new MutableLiveData<>();
    protected CompositeDisposable mCompositeDisposable;

    protected Anchor anchor;
    protected int watchAnchorId;
    protected boolean live;
    protected int liveType;
    protected RoomUser publicAnchor;
    public int roomType;
    protected int roomVoiceType;
    private boolean changeMicPhoneType;
    private boolean giftPanelShow;
    private boolean talkInput;
    private boolean openKeyBoard;

    public Room(@NonNull Application application) {
        super(application);
    }

    public static int getGiftShowTime(Gift gift) {
        return gift != null && gift.getNum() > 1 ? GIFT_SHOW_TIME_COMBO : GIFT_SHOW_TIME;
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser publicAnchor) {
        this.publicAnchor = publicAnchor;
    }

    public void setRoomtype(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomVoiceType() {
        return roomVoiceType;
    }

    public void setRoomVoiceType(int roomVoiceType) {
        this.roomVoiceType = roomVoiceType;
    }

    public boolean isRoomVoiceFive() {
        return roomVoiceType == ROOM_VOICE_FIVE;
    }

    public boolean isChangeMicPhoneType() {
        return changeMicPhoneType;
    }

    public void setChangeMicPhoneType(boolean changeMicPhoneType) {
        this.changeMicPhoneType = changeMicPhoneType;
    }

    public boolean isGiftPanelShow() {
        return giftPanelShow;
    }

    public void setGiftPanelShow(boolean giftPanelShow) {
        this.giftPanelShow = giftPanelShow;
    }

    public boolean isTalkInput() {
        return talkInput;
    }

    public void setTalkInput(boolean talkInput) {
        this.talkInput = talkInput;
    }

    public boolean isOpenKeyBoard() {
        return openKeyBoard;
    }

    public void setOpenKeyBoard(boolean openKeyBoard) {
        this.openKeyBoard = openKeyBoard;
    }

    public ArrayList<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    public ArrayList<RoomUser> getAnchorList() {
        return anchorList;
    }

    public List<RoomUser> getChatUserList() {
        return chatUserList;
    }

    public List<RoomUser> getVipRoomUserList() {
        return vipRoomUserList;
    }

    public MutableLiveData<com.zalveren.miaolive.ui.voiceroom.model.UpMicType> getUserIsInPhoneList() {
        return userIsInPhoneList;
    }

    public List<Chat> getPublicChatList() {
        return publicChatList;
    }

    public List<Chat> getPublicChatPlace() {
        return publicChatPlace;
    }

    public List<Chat> getPublicChatWorld() {
        return publicChatWorld;
    }

    public List<Chat> getPublicChatAll() {
        return publicChatAll;
    }

    /** A user in the room or on the mic, or null. */
    public RoomUser findRoomUserById(int idx) {
        for (RoomUser user : roomUserList) {
            if (user != null && user.getIdx() == idx) {
                return user;
            }
        }
        return findAnchorById(idx);
    }

    /** An anchor on the mic, or null. */
    public RoomUser findAnchorById(int idx) {
        for (RoomUser user : anchorList) {
            if (user != null && user.getIdx() == idx) {
                return user;
            }
        }
        return null;
    }

    /** An anchor on the mic or the public (main) anchor, or null. */
    public RoomUser findAllAnchorById(int idx) {
        RoomUser user = findAnchorById(idx);
        if (user == null && publicAnchor != null && publicAnchor.getIdx() == idx) {
            user = publicAnchor;
        }
        return user;
    }

    /** True when idx is an anchor on the mic of this room. */
    public boolean isPlatform(int idx) {
        return findAnchorById(idx) != null;
    }

    /** The anchor at list position index, or null. */
    public RoomUser getAnchorWithPhoneNo(int index) {
        return index >= 0 && index < anchorList.size() ? anchorList.get(index) : null;
    }

    /** Adds the anchor, or replaces the entry with the same idx. */
    public void addAnchor(RoomUser user) {
        if (user == null) {
            return;
        }
        for (int i = 0; i < anchorList.size(); i++) {
            RoomUser old = anchorList.get(i);
            if (old != null && old.getIdx() == user.getIdx()) {
                anchorList.set(i, user);
                return;
            }
        }
        anchorList.add(user);
    }

    public void addAnchor(List<RoomUser> users) {
        if (users == null) {
            return;
        }
        for (RoomUser user : users) {
            addAnchor(user);
        }
    }

    public boolean removeAnchor(RoomUser user) {
        return user != null && anchorList.remove(user);
    }

    /** Orders the anchors by their mic seat (nIndex). */
    public void sortAnchorList() {
        Collections.sort(anchorList, (a, b) -> Integer.compare(a.getnIndex(), b.getnIndex()));
    }

    /**
     * Adds the user, or replaces the entry with the same idx, then keeps the weight order.
     * Returns true when the user was not in the room before.
     */
    public boolean addRoomUser(RoomUser user) {
        if (user == null) {
            return false;
        }
        boolean replaced = false;
        for (int i = 0; i < roomUserList.size(); i++) {
            if (roomUserList.get(i).getIdx() == user.getIdx()) {
                roomUserList.set(i, user);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            roomUserList.add(user);
        }
        sortUserListByWeight();
        return !replaced;
    }

    public void addRoomUser(List<RoomUser> users) {
        if (users == null) {
            return;
        }
        for (RoomUser user : users) {
            addRoomUser(user);
        }
    }

    public boolean removeRoomUser(int idx) {
        for (int i = 0; i < roomUserList.size(); i++) {
            if (roomUserList.get(i).getIdx() == idx) {
                roomUserList.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Orders the user list: room rank (led) first, then guard level, then level, highest first.
     */
    public void sortUserListByWeight() {
        Collections.sort(roomUserList, (a, b) -> {
            if (a.getLed() != b.getLed()) {
                return Integer.compare(b.getLed(), a.getLed());
            }
            if (a.getGuardlevel() != b.getGuardlevel()) {
                return Integer.compare(b.getGuardlevel(), a.getGuardlevel());
            }
            return Integer.compare(b.getLevel(), a.getLevel());
        });
    }

    /** A guard was bought: the buyer gets the guard level, then the list is re-sorted. */
    public void resortUserListByWeight(GuardChargeMessage message) {
        if (message != null) {
            RoomUser user = findRoomUserById(message.getUseridx());
            if (user != null) {
                user.setGuardlevel(message.getLevel());
            }
        }
        sortUserListByWeight();
    }

    /** Adds a chat line to the public chat; false for null. */
    public boolean addChat(Chat chat) {
        if (chat == null) {
            return false;
        }
        publicChatList.add(chat);
        publicChatAll.add(chat);
        return true;
    }

    /** True when the guard tip is already in the public chat. */
    public boolean checkIsAddGuardMessage() {
        for (Chat chat : publicChatList) {
            if (chat != null && chat.getType() == CHAT_TYPE_GUARD_TIP) {
                return true;
            }
        }
        return false;
    }

    /** The chat line of the red packet with this index, or null. */
    public Chat getUserIdxFromPacketIndex(int packetIndex) {
        for (Chat chat : publicChatList) {
            if (chat != null && chat.getRedPacketIndex() == packetIndex) {
                return chat;
            }
        }
        return null;
    }

    public void addRedPacket(EventRedPacket redPacket) {
        if (redPacket == null) {
            return;
        }
        redPackets.add(redPacket);
    }

    /** The oldest red packet not shown yet, taken off the queue; null when none. */
    public EventRedPacket getNextRedPacket() {
        return redPackets.isEmpty() ? null : redPackets.remove(0);
    }

    /** The red-packet countdown text the room shows ("timer_end" when it ran out). */
    public MutableLiveData<String> getRedPacketLiveData() {
        return redPacketLiveData;
    }

    /** The position in list of the anchor with the same user idx, or 0. */
    public int indexAnchor(ArrayList<Anchor> list, Anchor current) {
        if (list != null && current != null) {
            for (int i = 0; i < list.size(); i++) {
                Anchor anchor = list.get(i);
                if (anchor != null && anchor.getUserIdx() == current.getUserIdx()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** Forgets the room: users, anchors, chats and red packets; the user is off the mic (DOWN). */
    public void clearRoomData() {
        roomUserList.clear();
        anchorList.clear();
        chatUserList.clear();
        vipRoomUserList.clear();
        userIsInPhoneList.setValue(com.zalveren.miaolive.ui.voiceroom.model.UpMicType.DOWN);
        publicChatList.clear();
        publicChatPlace.clear();
        publicChatWorld.clear();
        publicChatAll.clear();
        redPackets.clear();
        publicAnchor = null;
        live = false;
    }
}
