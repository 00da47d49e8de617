package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class GiftList implements Serializable {
    private List giftList;
    private List tabList;

    public List getGiftList() {
        return giftList;
    }

    public List getTabList() {
        return tabList;
    }

}
