package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room's stream server and its anchors on the mic (action 31004): the stream info whose
 * anchors AbstractChatVideoRoom.initAnchorList takes.
 */
public class VoiceStreamInfo extends ChatVideoInfo {

    public String serverName;

    public VoiceStreamInfo() {
        this("", new ArrayList<>());
    }

    public VoiceStreamInfo(String serverName, List<RoomUser> anchorList) {
        this.serverName = serverName;
        this.anchorList = anchorList == null ? new ArrayList<>() : anchorList;
    }

    public String getServerName() {
        return serverName;
    }

    public List<RoomUser> getAnchorList() {
        return anchorList;
    }
}
