package com.zalveren.miaolive.ui.voiceroom.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;

import java.util.List;

/**
 * The room view model the room screens share (activity scope: live rooms, multi-person video
 * rooms and voice rooms). Room and AbstractChatVideoRoom hold the room, its users, anchors and
 * chats; this adds the voice room's state: notice, seats on the mic, mute and voice switches, and
 * the state of the in-room game panel.
 */
public class RoomViewModel extends AbstractChatVideoRoom {

    /**
     * The notice of the room the user is in (1073), one for all of the room's models: the notice
     * dialog reads it through a model of its own. Entering a room (RoomActivity.onCreate) and a
     * slide to another room set a new, empty one.
     */
    private static MutableLiveData<VoiceRoomNotice> voiceNoticeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> muteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> muteRoomVoiceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enableLocalVoice = new MutableLiveData<>();
    private final MutableLiveData<VideoChatSwitchAudio> enableRemoteUserMicVoice = new MutableLiveData<>();
    private final MutableLiveData<VoiceUpMic> upLiveDataVoice = new MutableLiveData<>();
    private final MutableLiveData<GameState> gameState = new MutableLiveData<>();
    private RoomUser upMicUser;

    public RoomViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<VoiceRoomNotice> getVoiceNoticeLiveData() {
        return voiceNoticeLiveData;
    }

    public void setVoiceNoticeLiveData(MutableLiveData<VoiceRoomNotice> voiceNoticeLiveData) {
        RoomViewModel.voiceNoticeLiveData = voiceNoticeLiveData;
    }

    /** True: the local user's microphone is muted. */
    public MutableLiveData<Boolean> getMuteLiveData() {
        return muteLiveData;
    }

    /** True: the whole room is muted. */
    public MutableLiveData<Boolean> getMuteRoomVoiceLiveData() {
        return muteRoomVoiceLiveData;
    }

    public MutableLiveData<Boolean> getEnableLocalVoice() {
        return enableLocalVoice;
    }

    /** The last audio switch of a user on the mic. */
    public MutableLiveData<VideoChatSwitchAudio> getEnableRemoteUserMicVoice() {
        return enableRemoteUserMicVoice;
    }

    /** The last up-mic / down-mic change of a voice seat. */
    public MutableLiveData<VoiceUpMic> isUpLiveDataVoice() {
        return upLiveDataVoice;
    }

    public MutableLiveData<GameState> getGameState() {
        return gameState;
    }

    /** The game running in the room, or null. */
    public NewGame getRoomRunningGame() {
        return roomRunningGame;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public RoomUser getUpMicUser() {
        return upMicUser;
    }

    /** True when some user asks to go on the mic. */
    public boolean isHavaUpMic() {
        List<RoomUser> list = getUpMicList().getValue();
        return list != null && !list.isEmpty();
    }

    /** A user's up-mic request was withdrawn: it leaves the request list. */
    public void setCancleUpMicUser(VoiceUpMic cancel) {
        if (cancel == null) {
            return;
        }
        List<RoomUser> list = getUpMicList().getValue();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIdx() == cancel.getToUseridx()) {
                list.remove(i);
                getUpMicList().postValue(list);
                return;
            }
        }
    }

    /**
     * Voice-room anchors (action 31004): the seats in order, free ones too. The first seated one
     * becomes the room's current anchor, as AbstractChatVideoRoom.initAnchorList makes it.
     */
    public void initAnchorList(VoiceStreamInfo info) {
        anchorList.clear();
        super.initAnchorList(info);
        anchorList.clear();
        if (info != null && info.getAnchorList() != null) {
            anchorList.addAll(info.getAnchorList());
        }
    }

    /** Puts the user on its mic seat (getnIndex), growing the seat list as needed. */
    public void updateAnchorList(RoomUser user) {
        if (user == null || user.getnIndex() < 0) {
            return;
        }
        while (anchorList.size() <= user.getnIndex()) {
            anchorList.add(new RoomUser());
        }
        anchorList.set(user.getnIndex(), user);
        upMicUser = user;
    }
}
