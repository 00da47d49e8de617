/*
 * A sent gift with a gift id, the receiving user's id, an icon and a type string, all read-only
 * through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SendGift implements Serializable {
    private int giftid;
    private int touser;
    private String icon;
    private String type;

    public int getGiftid() {
        return giftid;
    }

    public int getTouser() {
        return touser;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

}
