/*
 * Serializable enter record: a user idx and its fromChannel string, both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ChannelUserEnter implements Serializable {
    private int userIdx;
    private String fromChannel;

    public int getUserIdx() {
        return userIdx;
    }

    public String getFromChannel() {
        return fromChannel;
    }

}
