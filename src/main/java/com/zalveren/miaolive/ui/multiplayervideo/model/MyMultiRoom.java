package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MyMultiRoom implements Serializable {
    private String roomName;
    private String roomPic;
    private String lead;
    private String countdown;
    private RoomNotice roomNotice;
    private int roomid;
    private int serverid;

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getLead() {
        return lead;
    }

    public String getCountdown() {
        return countdown;
    }

    public RoomNotice getRoomNotice() {
        return roomNotice;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

}
