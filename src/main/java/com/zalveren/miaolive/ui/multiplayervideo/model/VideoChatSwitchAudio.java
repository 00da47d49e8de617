package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A user on the mic switched the microphone (31025, 31027). Packet: userid int, index int,
 * status int (1 on).
 */
public class VideoChatSwitchAudio implements Serializable {

    private int userid;
    private int index;
    private int status;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpenAudio() {
        return status == 1;
    }
}
