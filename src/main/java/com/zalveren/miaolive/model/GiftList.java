/*
 * Holds a list of gifts and a list of home tabs. Either getter returns null if its list was never
 * filled.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class GiftList implements Serializable {
    private List<Gift> giftList;
    private List<HomeTab> tabList;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public List<HomeTab> getTabList() {
        return tabList;
    }

}
