/*
 * A serializable holder of one int, showState, with a getter and setter; it starts at 0.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class VoiceGiftCountState implements Serializable {
    private int showState;

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

}
