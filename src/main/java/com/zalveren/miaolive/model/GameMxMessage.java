/*
 * Holds a typed game message: user and boss names, a times value and an energy value kept as text,
 * and an int gift value. No field has a setter here.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GameMxMessage implements Serializable {
    private int type;
    private String username;
    private String bossname;
    private String times;
    private int giftValue;
    private String returnEnergy;

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getBossname() {
        return bossname;
    }

    public String getTimes() {
        return times;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public String getReturnEnergy() {
        return returnEnergy;
    }

}
