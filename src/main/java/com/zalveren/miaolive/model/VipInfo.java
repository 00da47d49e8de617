package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Serializable read-only view of VIP details: content, amount and time strings, plus the next
 * level number. Nothing here assigns the fields, so a new instance holds null and 0.
 */
public class VipInfo implements Serializable {
    private String content;
    private String amountView;
    private String timeMsg;
    private int nextLevel;

    public String getContent() {
        return content;
    }

    public String getAmountView() {
        return amountView;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

    public int getNextLevel() {
        return nextLevel;
    }

}
