/*
 * Serializable holder of a seat index, a show state and an SVGA url, with a getter and setter for
 * each. Values are stored as given, with no checks.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class BossSeatInfo implements Serializable {
    private int index;
    private int showState;
    private String svgaUrl;

    public int getIndex() {
        return index;
    }

    public int getShowState() {
        return showState;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

}
