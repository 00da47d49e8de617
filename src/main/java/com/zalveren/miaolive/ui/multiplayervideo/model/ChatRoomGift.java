package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class ChatRoomGift implements Serializable {
    private int svgaGift;
    private int type;

    public int getSvgaGift() {
        return svgaGift;
    }

    public int getType() {
        return type;
    }

}
