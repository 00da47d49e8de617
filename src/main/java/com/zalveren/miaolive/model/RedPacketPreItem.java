/*
 * One announced red packet: anchor id, photo, family name, nickname and count, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketPreItem implements Serializable {
    private int anchorId;
    private String photo;
    private String familyName;
    private String nickName;
    private int count;

    public int getAnchorId() {
        return anchorId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getCount() {
        return count;
    }

}
