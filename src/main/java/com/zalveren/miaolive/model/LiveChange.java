/*
 * Carries an anchor index together with that anchor's new live stream URL. It can be built from
 * the two values directly or by copying them out of a LockRoomUpStream.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveChange implements Serializable {
    private int anchorIdx;
    private String liveUrl;

    public LiveChange() {
    }

    /** The anchor's stream moved (locked-room upstream). */
    public LiveChange(LockRoomUpStream upStream) {
        // Copies getIdx into anchorIdx and getFlv into liveUrl by delegating to the two-argument
        // constructor. A null upStream throws NullPointerException here.
        this(upStream.getIdx(), upStream.getFlv());
    }

    public LiveChange(int anchorIdx, String liveUrl) {
        this.anchorIdx = anchorIdx;
        this.liveUrl = liveUrl;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

}
