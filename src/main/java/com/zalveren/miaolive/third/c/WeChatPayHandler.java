package com.zalveren.miaolive.third.c;

import android.app.Activity;

/**
 * WeChat Pay on the order screen. WeChat's payment service cannot be reached from this build, so
 * this is a plain stand-in: every attempt ends unpaid (an EventPayResult without success), and no
 * order is made.
 */
public class WeChatPayHandler implements PayHandler {

    static final String NOT_AVAILABLE = "WeChat Pay is not available";

    @Override
    public void createOrder(int userIdx, int cash) {
        HeepayHandler.postUnpaid(NOT_AVAILABLE);
    }

    @Override
    public void pay(Activity activity, Object order) {
        HeepayHandler.postUnpaid(NOT_AVAILABLE);
    }
}
