/*
 * Read-only room id, photo string and user index; each has a getter and no setter.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class TgVrUpdateFirst implements Serializable {
    private int nRoomId;
    private String szPhoto;
    private int nUseridx;

    public int getNRoomId() {
        return nRoomId;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public int getNUseridx() {
        return nUseridx;
    }

}
