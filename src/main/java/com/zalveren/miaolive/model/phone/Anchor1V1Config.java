/*
 * Wraps either a gift option or a coupon as one list item. Each constructor fills only one of the
 * two fields, leaving the other null. getItemType reports which one is present, so a mixed list
 * can tell the two kinds apart.
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.base.MultiTypeItem;
import com.zalveren.miaolive.model.Coupon;

public class Anchor1V1Config implements MultiTypeItem {

    private Anchor1V1ConfigList.GiftInfoBean mGiftInfoBean;
    private Coupon mCoupon;

    public Anchor1V1ConfigList.GiftInfoBean getGiftInfoBean() {
        return mGiftInfoBean;
    }

    public Coupon getCoupon() {
        return mCoupon;
    }

    public Anchor1V1Config(Anchor1V1ConfigList.GiftInfoBean giftInfoBean) {
        mGiftInfoBean = giftInfoBean;
    }

    public Anchor1V1Config(Coupon coupon) {
        mCoupon = coupon;
    }

    @Override
    public int getItemType() {
        // Returns 0 for a gift item and 1 otherwise, which includes a coupon item and also a gift
        // item built with a null bean.
        return mGiftInfoBean != null ? 0 : 1;
    }
}
