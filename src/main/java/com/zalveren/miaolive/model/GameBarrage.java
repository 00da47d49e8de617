/*
 * Holds a game message's user fields: id, name, nickname, photo and coin.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GameBarrage implements Serializable {
    private String nickname;
    private int id;
    private String photo;
    private String name;
    private int coin;

    /**
     * Only nickname and photo have setters, so id, name and coin are read-only. nickname and name
     * are separate fields.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getCoin() {
        return coin;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

}
