/*
 * Plain mutable holder for one join-hands gift. It keeps an anchor's index, nickname and photo, a
 * second user's index, nickname and photo, and an animation address. Getters and setters do no
 * checks, so strings may be null and indexes zero until set.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A "join hands" gift in a multi-person room: the two heads and names shown in its SVGA
 * animation (svgaUrl).
 */
public class MrJoinHands implements Serializable {

    /**
     * Anchor side of the pair: its index, nickname and photo.
     */
    private int anchorIdx;
    private String anchorNickName;
    private String anchorPhoto;
    /**
     * User side of the pair: its index, nickname and photo.
     */
    private int userIdx;
    private String nickName;
    private String photo;
    private String svgaUrl;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getAnchorPhoto() {
        return anchorPhoto;
    }

    public void setAnchorPhoto(String anchorPhoto) {
        this.anchorPhoto = anchorPhoto;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
