package com.zalveren.miaolive.model;

import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

/**
 * One coin pack of the recharge list (/Pay/Index). channelStr is the Google Play SKU id; cashView,
 * virtualCashView and skuDetails are filled from Google's answer for that SKU.
 */
public class Recharge implements Serializable {
    private String channelStr;
    private int cash;
    private String cashView;
    private String virtualCashView;
    private transient SkuDetails skuDetails;

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public int getCash() {
        return cash;
    }

    public String getCashView() {
        return cashView;
    }

    public void setCashView(String cashView) {
        this.cashView = cashView;
    }

    public String getVirtualCashView() {
        return virtualCashView;
    }

    public void setVirtualCashView(String virtualCashView) {
        this.virtualCashView = virtualCashView;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
}
