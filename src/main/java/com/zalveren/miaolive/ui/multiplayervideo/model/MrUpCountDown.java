/*
 * Holds one countdown value and four cash amounts. Only the countdown has a setter, so nCash0 to
 * nCash3 stay zero unless they are filled from outside this class.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MrUpCountDown implements Serializable {
    private int nCountDown;
    private int nCash0;
    private int nCash1;
    private int nCash2;
    private int nCash3;

    public int getNCountDown() {
        return nCountDown;
    }

    public void setNCountDown(int nCountDown) {
        this.nCountDown = nCountDown;
    }

    public int getNCash0() {
        return nCash0;
    }

    public int getNCash1() {
        return nCash1;
    }

    public int getNCash2() {
        return nCash2;
    }

    public int getNCash3() {
        return nCash3;
    }

}
