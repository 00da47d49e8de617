package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class TgMrUserCountdown implements Serializable {
    private String NCountdown;
    private String NShowCountdown;

    public String getNCountdown() {
        return NCountdown;
    }

    public String getNShowCountdown() {
        return NShowCountdown;
    }

}
