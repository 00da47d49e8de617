package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MrUpCountDown implements Serializable {
    private int NCountDown;
    private int NCash0;
    private int NCash1;
    private int NCash2;
    private int NCash3;

    public int getNCountDown() {
        return NCountDown;
    }

    public void setNCountDown(int NCountDown) {
        this.NCountDown = NCountDown;
    }

    public int getNCash0() {
        return NCash0;
    }

    public int getNCash1() {
        return NCash1;
    }

    public int getNCash2() {
        return NCash2;
    }

    public int getNCash3() {
        return NCash3;
    }

}
