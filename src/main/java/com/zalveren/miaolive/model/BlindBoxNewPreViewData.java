/*
 * Serializable blind box preview: a list of GiftBean entries, each with gift id, icon, price and
 * name read through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class BlindBoxNewPreViewData implements Serializable {
    private List<GiftBean> gift;

    public static class GiftBean implements Serializable {
        private int giftId;
        private String icon;
        private int price;
        private String name;
        /**
         * Public mutable fields beside the read-only ones: any caller can write resultCount and
         * isAnimPosition straight on the bean.
         */
        public int resultCount;
        public boolean isAnimPosition;

        public int getGiftId() {
            return giftId;
        }

        public String getIcon() {
            return icon;
        }

        public int getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

    }

    public List<GiftBean> getGift() {
        return gift;
    }

}
