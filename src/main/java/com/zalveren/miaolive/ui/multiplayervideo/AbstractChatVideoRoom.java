/*
 * Keeps the client-side state of a multi-seat video or voice chat room on top of Room: the anchor
 * seat list, the queue of users asking to go on mic, follow info, lock state, the up-mic
 * countdown, the room's games and incoming gifts. Most state sits in LiveData fields that getters
 * create on first use. Setters mostly use postValue, so they can run on any thread, but getValue
 * returns the new value only after the main thread dispatches it. initAnchorList must run first:
 * it stores the stream settings, fills the seats and publishes the chosen anchor to AppHolder.
 * Outgoing commands go through BaseSocket, and several results are broadcast as EventRoomMessage
 * on EventBus; clearRoomData resets the per-room fields and cancels pending requests.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice;
import com.zalveren.miaolive.util.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractChatVideoRoom extends Room {
    /**
     * getRoomPic turns a null or empty value into "", so callers never get null.
     */
    protected String roomPic;
    /**
     * Stays null until getLockRoomLiveData is first called; until then getLockRoom returns null.
     */
    protected MutableLiveData<LockRoom> mLockRoomLiveData;
    /**
     * frame and bitrate are copied from ChatVideoInfo in initAnchorList and read 0 before that
     * call.
     */
    private int frame;
    private int bitrate;
    protected String channelId;
    /**
     * 房间类型
     */
    private int mutiPlayRoomType;
    /**
     * clearRoomData sets this to null, and the next getRoomFollowInfo creates a new LiveData, so
     * observers still attached to the old one get no further updates.
     */
    MutableLiveData<ChatRoomFollowInfo> chatRoomFollowInfo;
    /**
     * Reset to null by clearRoomData in the same way, so observers must attach again after a room
     * change.
     */
    private MutableLiveData<VideoChatDownMic> isUpLiveData;
    /*房间内游戏列表*/
    private List<NewGame> mVoiceGames;
    protected MutableLiveData<Boolean> userIsInGameLiveData;
    /*正在进行中的游戏*/
    protected NewGame roomRunningGame;

    /**
     * The queue of users asking to go on mic. The setters change the stored list in place before
     * they notify observers.
     */
    private MutableLiveData<List<RoomUser>> mUpMicList;
    //房间id
    private int mRoomId;
    //房间name
    private MutableLiveData<String> roomNameLiveData;

    protected int serverId;

    /**
     * Paired with receiveTime. The stored count is measured from the moment it was received, not
     * from when it is read.
     */
    private MutableLiveData<MrUpCountDown> upCountDown;

    private MutableLiveData<Integer> mTotalNum;

    /**
     * Stays -1 until setLockRoomTime is called.
     */
    protected int lockRoomTime = -1;

    protected int changeLockRoomGiftCount = 0;

    private MutableLiveData<AbstractRoomNotice> mChatRoomNoticeMutableLiveData;

    private MrRoomSetting mMrRoomSetting;

    /**
     * clearRoomData sets this back to 0.
     */
    private int freeCount;

    /**
     * Written only by setMutiPlayRoomType, together with the room type.
     */
    private int giftId;

    /**
     * Wall-clock milliseconds at which the last countdown was stored. getRemainTime subtracts the
     * whole seconds that have passed since then.
     */
    private long receiveTime;

    public int getFrame() {
        return frame;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getChannelId() {
        return channelId;
    }

    public AbstractChatVideoRoom(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the seat index stored on the user (nIndex), not the list position. Example: if
     * anchorList holds a user with idx 7 and nIndex 2, getIndexAnchor(7) returns 2. It returns -1
     * when the list is empty or has no match.
     */
    public int getIndexAnchor(int userIdx) {//通过userIdx获取主播index
        if (!CommonUtil.isListNotEmpty(anchorList))
            return -1;
        for (int i = 0; i < anchorList.size(); i++) {
            if (userIdx == anchorList.get(i).getIdx()) {
                return anchorList.get(i).getnIndex();
            }
        }
        return -1;
    }

    /**
     * The first anchor with a positive idx becomes the room anchor. If there is none, the local
     * user takes that role. In both cases the anchor is also set globally on AppHolder, and the
     * watched anchor id is set only when isRoomVoiceFive is false.
     */
    public void initAnchorList(ChatVideoInfo chatVideoInfo) {
        frame = chatVideoInfo.frame;
        bitrate = chatVideoInfo.bitrate;
        channelId = chatVideoInfo.channel;
        addAnchor(chatVideoInfo.anchorList);
        RoomUser roomUser = getInitChatAnchor();
        if (roomUser != null) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(roomUser.getNickname());
            anchor.setBigPic(roomUser.getPhoto());
            anchor.setSmallPic(roomUser.getPhoto());
            anchor.setUserIdx(roomUser.getIdx());
            anchor.setStarLevel(roomUser.getStarLevel());
            setAnchor(anchor);
            if (!isRoomVoiceFive())
                setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        } else {
            // Fallback path: no seat holds a user with idx > 0, so the local user's own profile is
            // used as the anchor.
            User user = User.get();
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(user.getNickname());
            anchor.setBigPic(user.getPhoto());
            anchor.setSmallPic(user.getPhoto());
            anchor.setUserIdx(user.getIdx());
            anchor.setStarLevel(user.getStarAnchor().getStarLevel());
            setAnchor(anchor);
            if (!isRoomVoiceFive())
                setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }
    }

    /**
     * Returns the first anchor whose idx is non-zero and differs from the local user. Unlike
     * getInitChatAnchor, a negative idx passes this check.
     */
    public RoomUser getVoiceAnchor() {
        if (!CommonUtil.isListNotEmpty(anchorList))
            return null;
        for (RoomUser anchor : anchorList) {
            if (anchor.getIdx()!=0&&anchor.getIdx()!= User.get().getIdx())
                return anchor;
        }
        return null;
    }

    public RoomUser getAnchorWithId(int userIdx) {
        // A userIdx of 0 returns null at once, so entries with idx 0 are never matched.
        if (userIdx != 0 && CommonUtil.isListNotEmpty(anchorList)) {
            for (RoomUser anchor : anchorList) {
                if (anchor.getIdx() == userIdx)
                    return anchor;
            }
        }
        return null;
    }


    //连麦主播列表中第一个有效主播
    public RoomUser getInitChatAnchor() {
        if (CommonUtil.isListNotEmpty(anchorList)) {
            for (int i = 0; i < anchorList.size(); i++) {
                // Only idx > 0 counts. For seats holding idx [0, 0, 12], the third user is
                // returned.
                if (anchorList.get(i).getIdx() > 0)
                    return anchorList.get(i);
            }
        }
        return null;
    }

    /**
     * 初始房间信息
     *
     * @param roomUserList 房间人员列表
     */
    public void initRoomUserList(List<RoomUser> roomUserList) {
        /*更新房间用户列表*/
        Room.roomUserList.clear();
        // roomUserList is shared at class level through Room, so every Room instance sees this
        // replacement. Clearing first keeps users from an earlier list out of the new one.
        Room.roomUserList.addAll(roomUserList);
        // Copies the local user's led value from the server list; the loop stops at the first
        // match.
        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(roomUser.getLed());
                break;
            }
        }
        // Sorting happens after the replacement, so the shared list is reordered as a whole.
        sortUserListByWeight();
    }

    public void initChatRoomUserList(List<RoomUser> roomUserList) {
        // Same update as initVoiceRoomUserList; only the event code differs (30038 here, 31005
        // there), and neither event carries a payload.
        initRoomUserList(roomUserList);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30038, null);
        EventBus.getDefault().post(eventRoomMessage);
    }

    public void initVoiceRoomUserList(List<RoomUser> roomUserList) {
        initRoomUserList(roomUserList);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(31005, null);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Clears only the shared user list and the seats. The LiveData fields and pending requests are
     * left alone; clearRoomData handles those.
     */
    public void destroy() {
        Room.roomUserList.clear();
        anchorList.clear();
    }


    public void sendOpManager(int toUserIdx, int nType) {
        // Socket command 1070, with the local user as sender and toUserIdx and nType as arguments.
        BaseSocket.getInstance()
                .sendMsg(1070, User.get().getIdx(), toUserIdx, nType);
    }

    public String getRoomName() {
        // Returns null before any name is set. After setRoomName it still returns the old value
        // until the posted value is dispatched.
        return getRoomNameLiveData().getValue();
    }

    public MutableLiveData<String> getRoomNameLiveData() {
        if (roomNameLiveData == null)
            roomNameLiveData = new MutableLiveData<>();
        return roomNameLiveData;
    }


    public void setRoomName(String roomName) {

        getRoomNameLiveData().postValue(roomName);
    }


    public int getMutiPlayRoomType() {
        return mutiPlayRoomType;
    }

    public void setMutiPlayRoomType(int mutiPlayRoomType, int giftId) {
        this.mutiPlayRoomType = mutiPlayRoomType;
        this.giftId = giftId;
    }

    public MutableLiveData<List<RoomUser>> getUpMicList() {
        if (mUpMicList == null) {
            mUpMicList = new MutableLiveData<>();
        }
        return mUpMicList;
    }

    public MutableLiveData<Integer> getmTotalNum() {
        if (mTotalNum == null) {
            mTotalNum = new MutableLiveData<>();
        }
        return mTotalNum;
    }

    public MutableLiveData<AbstractRoomNotice> getChatRoomNoticeMutableLiveData() {
        if (mChatRoomNoticeMutableLiveData == null) {
            mChatRoomNoticeMutableLiveData = new MutableLiveData<>();
        }
        return mChatRoomNoticeMutableLiveData;
    }

    public void setUpMicList(List<RoomUser> lockMicUser) {
        getUpMicList().postValue(lockMicUser);
    }


    public void setUpMicUser(RoomUser roomUser) {
        // Appends only if contains (RoomUser.equals) finds no match. On the main thread setValue
        // makes the change visible at once; elsewhere postValue delays it.
        List<RoomUser> roomUserList = getUpMicList().getValue();
        if (roomUserList == null)
            roomUserList = new ArrayList<>();
        if (!roomUserList.contains(roomUser)) {
            roomUserList.add(roomUser);
            if (isMainThread())
                getUpMicList().setValue(roomUserList);
            else
                getUpMicList().postValue(roomUserList);
        }

    }

    /**
     * Removes only the first entry whose idx matches the event's nUserIdx. The list is changed in
     * place, so getValue shows the removal even before observers are told.
     */
    public void setCancleUpMicUser(MrCancelUpPhone mrCancelUpPhone) {
        List<RoomUser> roomUserList = getUpMicList().getValue();
        if (CommonUtil.isListEmpty(roomUserList))
            return;
        for (int i = 0; i < roomUserList.size(); i++) {
            if (roomUserList.get(i).getIdx() == mrCancelUpPhone.getNUserIdx()) {
                roomUserList.remove(i);
                getUpMicList().postValue(roomUserList);
                return;
            }
        }
    }

    /**
     * Same as the MrCancelUpPhone overload, except the user id comes from getToUseridx.
     */
    public void setCancleUpMicUser(VideoChatDownMic videoChatDownMic) {
        List<RoomUser> roomUserList = getUpMicList().getValue();
        if (CommonUtil.isListEmpty(roomUserList))
            return;
        for (int i = 0; i < roomUserList.size(); i++) {
            if (roomUserList.get(i).getIdx() == videoChatDownMic.getToUseridx()) {
                roomUserList.remove(i);
                getUpMicList().postValue(roomUserList);
                return;
            }
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public boolean isUpMicUser(int userIdx) {
        List<RoomUser> roomUserList = getUpMicList().getValue();
        if (CommonUtil.isListEmpty(roomUserList))
            return false;
        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == userIdx)
                return true;
        }
        return false;
    }

    @Override
    public boolean isChangeMicPhoneType() {
        return false;
    }

    public void clearUpMicUser() {
        List<RoomUser> roomUserList = getUpMicList().getValue();
        // Does nothing when the list is null or already empty, so observers are not notified in
        // that case.
        if (!CommonUtil.isListEmpty(roomUserList)) {
            roomUserList.clear();
            getUpMicList().postValue(roomUserList);
        }
    }

    public int getLockRoomTime() {
        return lockRoomTime;
    }

    public void setLockRoomTime(int restStartTime) {
        lockRoomTime = restStartTime;
    }

    @Nullable
    public LockRoom getLockRoom() {
        // Returns null both when the LiveData was never created and when it holds no value.
        if (mLockRoomLiveData != null) {
            return mLockRoomLiveData.getValue();
        }
        return null;
    }

    public MutableLiveData<LockRoom> getLockRoomLiveData() {
        if (mLockRoomLiveData == null) {
            mLockRoomLiveData = new MutableLiveData<>();
        }
        return mLockRoomLiveData;
    }

    public void setLockRoom(LockRoom lockRoom) {
        getLockRoomLiveData().postValue(lockRoom);
    }

    public MutableLiveData<VideoChatDownMic> getIsUpLiveData() {
        if (isUpLiveData == null)
            isUpLiveData = new MutableLiveData<>();
        return isUpLiveData;
    }

    /**
     * micEvent.getIndex() is a position in anchorList and must lie in [0, size), or remove/add
     * throws. Remove then add at the same index keeps the list length fixed. Going down puts a
     * blank RoomUser in the slot. The event is posted even when the user isn't found.
     */
    public <T extends VideoChatDownMic> void userUpPhone(T micEvent) {
        // If the user is not found, the seats stay as they are, but the event is still posted
        // below.
        RoomUser user = findRoomUserById(micEvent.getToUseridx());
        if (user != null) {
            // nIndex is updated before the seat changes, so getIndexAnchor returns the new index
            // for this user even after it goes down.
            user.setnIndex(micEvent.getIndex());
            if (micEvent.isUp()) {
                anchorList.remove(micEvent.getIndex());
                anchorList.add(micEvent.getIndex(), user);
            } else {
                anchorList.remove(micEvent.getIndex());
                anchorList.add(micEvent.getIndex(), new RoomUser());
            }
            // Only VideoChatUpMic carries the video flag; it is stored as 1 for shown and 0 for
            // hidden.
            if (micEvent instanceof VideoChatUpMic)
                user.setbShowVideo(((VideoChatUpMic) micEvent).isShowVideo() ? 1 : 0);
        }

        getIsUpLiveData().postValue(micEvent);
    }

    public MutableLiveData<ChatRoomFollowInfo> getRoomFollowInfo() {
        if (chatRoomFollowInfo == null) {
            chatRoomFollowInfo = new MutableLiveData<>();
        }
        return chatRoomFollowInfo;
    }

    public void followChatRoom() {
        // Asks to unfollow (2) when already followed and to follow (1) otherwise.
        int state = (isFollowed()) ? 2 : 1; //1：关注 2：取关
        Disposable disposable = null;
        // Only roomType 1 and 2 are handled; any other type sends nothing.
        if (roomType == 1) {
            disposable = LiveApi.roomManagerAction(state, getRoomId())
                    .subscribe(o -> {
                    }, throwable -> {
                        // The outcome is read from the error path, and a normal emission is
                        // ignored. A message of "100" applies the requested state, and "102"
                        // forces the followed state (1). Example: followed, so state is 2; the
                        // reply "100" calls setFollowed(2), and isFollowed becomes false.
                        String errorStatus = throwable.getLocalizedMessage();
                        if ("100".equals(errorStatus))
                            setFollowed(state);
                        else if ("102".equals(errorStatus))//用户已关注
                            setFollowed(1);
                    });
        } else if (roomType == 2) {
            disposable = LiveApi.roomBlockAction(state, getRoomId())
                    .subscribe(o -> {
                    }, throwable -> {
                        String errorStatus = throwable.getLocalizedMessage();
                        if ("100".equals(errorStatus))
                            setFollowed(state);
                        else if ("102".equals(errorStatus))//用户已关注
                            setFollowed(1);
                    });
        }
        if (disposable != null)
            addDisposable(disposable);
    }

    public void getFollowState() {
        Disposable disposable = null;
        if (roomType == 1) {
            disposable = LiveApi.getRoomInfo(getRoomId())
                    .subscribe(o -> {
                        // Sorts the admin list in place before posting. Errors are dropped, so the
                        // follow info stays as it was.
                        Collections.sort(o.getRoomAdmin());
                        getRoomFollowInfo().postValue(o);
                    }, throwable -> {
                    });
        } else if (roomType == 2) {
            disposable = LiveApi.getChatRoomFollowInfo(getRoomId(), 1).subscribe(chatRoomFollowInfo -> {
                Collections.sort(chatRoomFollowInfo.getRoomAdmin());
                getRoomFollowInfo().postValue(chatRoomFollowInfo);
            }, throwable -> {
            });
        }
        if (disposable != null)
            addDisposable(disposable);
    }

    public int getRoomId() {
        return mRoomId;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public boolean isFollowed() {
        ChatRoomFollowInfo roomFollowInfo = getRoomFollowInfo().getValue();
        if (roomFollowInfo == null) {
            return false;
        }
        // Only followState 1 counts as followed. Both "not loaded" and any other value read as
        // false.
        return roomFollowInfo.followState == 1;
    }

    public void setFollowed(int followed) {
        // Does nothing until follow info has been loaded by getFollowState.
        ChatRoomFollowInfo roomFollowInfo = getRoomFollowInfo().getValue();
        if (roomFollowInfo != null) {
            roomFollowInfo.followState = followed;
            getRoomFollowInfo().postValue(roomFollowInfo);
        }
    }

    public long getRemainTime() {
        // Whole seconds since receiveTime. Example: a countdown of 60 received 15.4 s ago gives
        // current 15 and remain 45. Once more than 60 s have passed, the result is 0.
        long current = (System.currentTimeMillis() - receiveTime) / 1000;
        MrUpCountDown upCountDown = getUpCountDown().getValue();
        if (upCountDown != null) {
            long remain = upCountDown.getNCountDown() - current;
            return remain > 0 ? remain : 0;
        }
        // With no countdown stored, the remaining time is 0.
        return 0;
    }

    public MutableLiveData<MrUpCountDown> getUpCountDown() {
        if (upCountDown == null) {
            upCountDown = new MutableLiveData<>();
        }
        return upCountDown;
    }

    public void setReceiveTime(MrUpCountDown countDown) {
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(countDown);
    }

    public void setUpCountDown(int NCountDown) {
        // Reuses the stored MrUpCountDown object and changes its count in place. A new object is
        // created only if none exists.
        receiveTime = System.currentTimeMillis();
        MrUpCountDown mrUpCountDown = getUpCountDown().getValue();
        if (mrUpCountDown == null)
            mrUpCountDown = new MrUpCountDown();
        mrUpCountDown.setNCountDown(NCountDown);
        getUpCountDown().postValue(mrUpCountDown);
    }

    public void initUpCountDown(MrUpCountDown countDown) {
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(countDown);
    }

    public void setMrRoomSetting(MrRoomSetting mrRoomSetting) {

        // Settings are applied only when nRet is 1; any other reply leaves name, settings and
        // countdown unchanged.
        if (mrRoomSetting.getNRet() == 1) {
            mMrRoomSetting = mrRoomSetting;
            setRoomName(mrRoomSetting.getSzTitle());
            ChatRoomFollowInfo roomFollowInfo = getRoomFollowInfo().getValue();
            if (roomFollowInfo != null) {
                roomFollowInfo.setCountdown(mrRoomSetting.getNCountDown());
                getRoomFollowInfo().postValue(roomFollowInfo);
            }
        }
    }

    public void setRunningGameByGameId(VoiceGameInfo info) {
        // Finds the game by id in the cached or fetched list and copies the anchor idx onto it. If
        // no id matches, the running game stays as it was.
        addDisposable(getVoiceGamesObservable().subscribe(newGames -> {
            for (NewGame newGame : newGames) {
                if (newGame.getGame_id() == info.getId()) {
                    newGame.setAnchorIdx(info.getAnchorIdx());
                    setRoomRunningGame(newGame);
                    break;
                }
            }
        }));
    }

    public void setRoomRunningGame(@Nullable NewGame roomRunningGame) {
        // Clearing the game also clears the in-game flag, but setting a game does not set the flag
        // to true.
        this.roomRunningGame = roomRunningGame;
        if (roomRunningGame == null) {
            setUserIsInGame(false);
        }
    }

    public Observable<List<NewGame>> getVoiceGamesObservable() {
        // Once a list is cached, it is returned without a request. Until the first response
        // arrives, each call sends a new request, and doOnNext caches every list that comes back.
        if (mVoiceGames != null)
            return Observable.just(mVoiceGames);
        return LiveApi.getNewGames().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setVoiceGames);
    }

    public void setVoiceGames(List<NewGame> voiceGames) {
        mVoiceGames = voiceGames;
    }

    public MutableLiveData<Boolean> getUserIsInGameLiveData() {
        if (userIsInGameLiveData == null)
            userIsInGameLiveData = new MutableLiveData<>();
        return userIsInGameLiveData;
    }

    public boolean getUserIsInGame() {
        if (getUserIsInGameLiveData().getValue() != null)
            return getUserIsInGameLiveData().getValue();
        return false;
    }

    public void setUserIsInGame(boolean isInGame) {
        // setValue, so callers, including setRoomRunningGame(null), must be on the main thread.
        getUserIsInGameLiveData().setValue(isInGame);
    }

    @Override
    public void clearRoomData() {
        // The parent reset runs first. The LiveData set to null here is rebuilt by its getter on
        // next use. The up-mic list, the game cache and the countdown keep their values.
        super.clearRoomData();
        mutiPlayRoomType = 0;
        isUpLiveData = null;
        chatRoomFollowInfo = null;
        freeCount = 0;
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public int getGiftId(){
        return giftId;
    }

    public void addChangeLockRoomGiftCount() {
        // Only reSetChangeLockRoomGiftCount lowers this counter; nothing else in this class resets
        // it.
        changeLockRoomGiftCount++;
    }

    public int getChangeLockRoomGiftCount() {
        return changeLockRoomGiftCount;
    }

    public void reSetChangeLockRoomGiftCount() {
        changeLockRoomGiftCount = 0;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public String getRoomPic() {
        if (TextUtils.isEmpty(roomPic))
            return "";
        else
            return roomPic;
    }

    public void addReceiveGift(Gift gift, int type) {
        Gift mGift;
        boolean giftTpe = true;
        // Gifts with nFromPlat 1 are looked up in the GiftManager catalog, and an unknown id drops
        // the gift. Other gifts get a placeholder built from pUrl, which is also copied into the
        // gift's icon fields.
        if (1 == gift.getnFromPlat()) {
            mGift = GiftManager.getInstance().getGiftById(gift.getGiftId());
            giftTpe = GiftManager.getInstance().isPkGift(gift.getGiftId());
        } else {
            mGift = new Gift();
            mGift.setName("");
            mGift.setGiftCartoon(gift.getpUrl());
            gift.setIcon(gift.getpUrl());
            gift.setHotIcon(gift.getpUrl());
        }
        if (mGift == null) {
            return;
        }
        RoomUser fromUser = findRoomUserById(gift.getFromUserIdx());
        RoomUser toUser = findRoomUserById(gift.getToUserIdx());
        // Both users must be in the room and at least one seat must exist; otherwise nothing is
        // posted.
        if (fromUser != null && toUser != null && getAnchorList().size() > 0) {
            if (AppHolder.getInstance().isAnchorRoomIsPK()) {
                // In PK mode only PK gifts pass. giftTpe stays true for gifts not from the
                // catalog, so those always pass.
                if (!giftTpe) {
                    return;
                }
            }
            gift.setName(mGift.getName());
            gift.setUnit(mGift.getUnit());
            gift.setGiftCartoon(mGift.getGiftCartoon());
            gift.setFromName(fromUser.getNickname());
            gift.setFromLevel(fromUser.getLevel());
            gift.setFromGrandLevel(fromUser.getGrandLevel());
            gift.setHeadUrl(fromUser.getPhoto());
            gift.setToName(toUser.getNickname());
            // type 1 posts 30024000 and type 2 posts 31023000. Any other type fills in the gift
            // fields but posts nothing.
            if (type == 1) {
                EventRoomMessage eventRoomMessage = new EventRoomMessage(30024000, gift);
                EventBus.getDefault().post(eventRoomMessage);
            } else if (type == 2) {
                EventRoomMessage eventRoomMessage = new EventRoomMessage(31023000, gift);
                EventBus.getDefault().post(eventRoomMessage);
            }
        }
    }
}
