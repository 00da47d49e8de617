/*
 * Three display strings for a lucky index: content, an amount view and a time message, all
 * read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LuckyIdxInfo implements Serializable {
    private String content;
    private String amountView;
    private String timeMsg;

    public String getContent() {
        return content;
    }

    public String getAmountView() {
        return amountView;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

}
