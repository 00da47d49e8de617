/*
 * Read-only summary of one live room for listing. It holds the owner's photo, nickname, gender,
 * level and user index, the room id, and a lead text.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveRoom implements Serializable {
    private String photo;
    private String nickname;
    /**
     * Gender is an int code, and the class gives its values no meaning.
     */
    private int gender;
    private int level;
    private int userIdx;
    private int roomId;
    /**
     * Stored unparsed, as delivered.
     */
    private String lead;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getLead() {
        return lead;
    }

}
