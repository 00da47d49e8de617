package com.zalveren.miaolive.model;

import android.view.View;

public class GiftMultiSelectData {
    private int clickCount;
    private View itemView;
    private Gift gift;

    public GiftMultiSelectData() {
    }

    /** A gift picked in multi-select: its grid cell, how many times it was tapped, the gift. */
    public GiftMultiSelectData(View itemView, int clickCount, Gift gift) {
        this.itemView = itemView;
        this.clickCount = clickCount;
        this.gift = gift;
    }

    public int getClickCount() {
        return clickCount;
    }

    public View getItemView() {
        return itemView;
    }

    public Gift getGift() {
        return gift;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

}
