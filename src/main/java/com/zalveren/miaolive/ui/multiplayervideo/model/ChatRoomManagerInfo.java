package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class ChatRoomManagerInfo implements Serializable {
    private String nickName;
    private String photo;
    private int useridx;

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getUseridx() {
        return useridx;
    }

}
