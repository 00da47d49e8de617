/*
 * Holds a guard expiry notice: the guard level, the target user's idx, nickname and photo, the
 * goods id, a day count, price, discount, info text and the from-user idx. Every field has an
 * unchecked setter and a getter, so the object is built up one field at a time, and unset ints
 * read 0 while unset strings read null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardExpireInfo implements Serializable {
    private int guardlevel;
    private String toUserNickname;
    private int toUseridx;
    private int goodsid;
    private int daynum;
    private int price;
    private String info;
    private String photo;
    private int fromUseridx;
    private int discount;

    public int getGuardlevel() {
        return guardlevel;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getDaynum() {
        return daynum;
    }

    public int getPrice() {
        return price;
    }

    public String getInfo() {
        return info;
    }

    public String getPhoto() {
        return photo;
    }

    public void setFromUseridx(int fromUseridx) {
        this.fromUseridx = fromUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    /**
     * price and discount are stored apart. Nothing here applies the discount to the price, so
     * getPrice returns exactly what setPrice stored.
     */
    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getFromUseridx() {
        return fromUseridx;
    }

    public int getDiscount() {
        return discount;
    }

}
