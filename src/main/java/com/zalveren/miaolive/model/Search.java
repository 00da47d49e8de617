/*
 * Describes one search hit: the user's id, small picture, nickname, sign, gender and two level
 * values, plus a search type, the room and server ids and a live type. The class has getters only,
 * so nothing in this code changes a value after the object is built.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Search implements Serializable {
    private int userIdx;
    private String smallPic;
    private String nickname;
    private int searchType;
    private int roomid;
    private int serverid;
    private int gender;
    private int level;
    private int gradeLevel;
    private String sign;
    private int liveType;

    public int getUserIdx() {
        return userIdx;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getSign() {
        return sign;
    }

    public int getLiveType() {
        return liveType;
    }

}
