package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.RoomUser;
import java.io.Serializable;

public class VideoChatSeatInfo implements Serializable {

    /** What a multi-person video seat shows: nobody (DOWN), a user without camera, a user with video (UP). */
    public enum SeatType {
        DOWN, NO_CAMERA, UP
    }

    private RoomUser user;
    private int idx;
    private int talking;
    private int XLocation;
    private int YLocation;
    private boolean voiceFive;
    /** Null until the seat's state is first known. */
    private SeatType type;
    private int width;
    private int height;
    public int xLocation;
    public int yLocation;

    public VideoChatSeatInfo() {
    }

    public VideoChatSeatInfo(RoomUser user) {
        this.user = user;
    }

    public VideoChatSeatInfo(RoomUser user, boolean voiceFive) {
        this.user = user;
        this.voiceFive = voiceFive;
    }

    public void setUser(RoomUser user) {
        this.user = user;
    }

    public RoomUser getUser() {
        return user;
    }

    public int getIdx() {
        return idx;
    }

    public void setTalking(int talking) {
        this.talking = talking;
    }

    public void setXLocation(int XLocation) {
        this.XLocation = XLocation;
    }

    public void setYLocation(int YLocation) {
        this.YLocation = YLocation;
    }

    public boolean getVoiceFive() {
        return voiceFive;
    }

    public SeatType getType() {
        return type;
    }

    public void setType(SeatType type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTalking() {
        return talking;
    }

    public int getXLocation() {
        return XLocation;
    }

    public int getYLocation() {
        return YLocation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    /** The seat index of this cell: the user's mic seat when the seat is taken, else position. */
    public int getRealIndex(int position) {
        if (user != null && user.getIdx() != 0 && user.getnIndex() >= 0) {
            return user.getnIndex();
        }
        return position;
    }

    /** 1 while the user on this seat is talking. */
    public int isTalking() {
        return talking;
    }

}
