package com.zalveren.miaolive.third.c;

import android.app.Activity;

/**
 * Alipay on the order screen. The Alipay SDK is not part of this build, so this is a plain
 * stand-in: every attempt ends unpaid (an EventPayResult without success), and no order is made.
 */
public class AlipayHandler implements PayHandler {

    static final String NOT_AVAILABLE = "Alipay is not available";

    @Override
    public void createOrder(int userIdx, int cash) {
        HeepayHandler.postUnpaid(NOT_AVAILABLE);
    }

    @Override
    public void pay(Activity activity, Object order) {
        HeepayHandler.postUnpaid(NOT_AVAILABLE);
    }
}
