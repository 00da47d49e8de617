/*
 * Decodes an 8-byte record of user id and gift id, and builds the gift's icon address from the
 * gift id.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.util.Locale;

public class WeekStar {
    private int userId;
    private int giftId;
    public final static String WEEK_STAR_ICON_URL = "https://liveimg.example/giftstar/%1$d.webp";

    public void fillBuffer(byte[] buffer){
        this.userId=ByteUtils.readInt(buffer,0);
        this.giftId=ByteUtils.readInt(buffer,4);
    }

    public int getGiftId() {
        return giftId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Locale.US keeps the digits ASCII; gift id 25 fills the single placeholder, giving a path
     * ending in 25.webp.
     */
    public String getIconUrl() {
        return String.format(Locale.US, WEEK_STAR_ICON_URL, giftId);
    }
}
