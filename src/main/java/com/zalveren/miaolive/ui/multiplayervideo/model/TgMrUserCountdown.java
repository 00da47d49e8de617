package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/** Seat countdown of the local user on a multi-person seat: seconds left, and from how many seconds on it is shown. */
public class TgMrUserCountdown implements Serializable {
    private int nCountdown;
    private int nShowCountdown;

    public int getNCountdown() {
        return nCountdown;
    }

    public int getNShowCountdown() {
        return nShowCountdown;
    }

}
