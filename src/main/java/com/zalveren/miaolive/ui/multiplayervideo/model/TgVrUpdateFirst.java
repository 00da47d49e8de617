package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class TgVrUpdateFirst implements Serializable {
    private int NRoomId;
    private String szPhoto;
    private int NUseridx;

    public int getNRoomId() {
        return NRoomId;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public int getNUseridx() {
        return NUseridx;
    }

}
