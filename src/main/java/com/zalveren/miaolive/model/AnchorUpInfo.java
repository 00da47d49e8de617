/*
 * Serializable mic-up record whose five fields are set only by the full constructor and then read
 * through getters, so an instance does not change once built.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AnchorUpInfo implements Serializable {
    private int toIdx;
    private int fromIdx;
    private int ret;
    private String playFlv;
    private boolean isPublic;

    /**
     * Leaves zero idx values and ret, a null stream URL and false for isPublic.
     */
    public AnchorUpInfo() {
    }

    /** An anchor went on the mic (UP_PHONE): who, invited by whom, the result, stream, public mic. */
    public AnchorUpInfo(int toIdx, int fromIdx, int ret, String playFlv, boolean isPublic) {
        this.toIdx = toIdx;
        this.fromIdx = fromIdx;
        this.ret = ret;
        this.playFlv = playFlv;
        this.isPublic = isPublic;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getRet() {
        return ret;
    }

    public String getPlayFlv() {
        return playFlv;
    }

    public boolean isPublic() {
        return isPublic;
    }

}
