package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class TgMrUserCountdown implements Serializable {
    private String nCountdown;
    private String nShowCountdown;

    public String getNCountdown() {
        return nCountdown;
    }

    public String getNShowCountdown() {
        return nShowCountdown;
    }

}
