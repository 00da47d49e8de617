/*
 * A mutable record for one daily entry: a number, an int sign state, a price, instrude text and an
 * icon address, each with a plain setter and getter and no checks.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class EveryDayInfo implements Serializable {
    private int num;
    /**
     * Kept as a raw int; the class attaches no meaning or range to its values.
     */
    private int signState;
    private int price;
    private String instrude;
    private String iconUrl;

    public void setNum(int num) {
        this.num = num;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setInstrude(String instrude) {
        this.instrude = instrude;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNum() {
        return num;
    }

    public int getSignState() {
        return signState;
    }

    public int getPrice() {
        return price;
    }

    public String getInstrude() {
        return instrude;
    }

    public String getIconUrl() {
        return iconUrl;
    }

}
