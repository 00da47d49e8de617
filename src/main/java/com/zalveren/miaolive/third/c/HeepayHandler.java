package com.zalveren.miaolive.third.c;

import android.app.Activity;

import com.zalveren.miaolive.model.event.EventPayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Heepay on the order screen. The Heepay SDK is not part of this build, so every attempt ends
 * unpaid: an EventPayResult without success.
 */
public class HeepayHandler implements PayHandler {

    static final String NOT_AVAILABLE = "Heepay is not available";

    @Override
    public void createOrder(int userIdx, int cash) {
        postUnpaid();
    }

    @Override
    public void pay(Activity activity, Object order) {
        postUnpaid();
    }

    private static void postUnpaid() {
        postUnpaid(NOT_AVAILABLE);
    }

    /** Posts an EventPayResult without success, carrying the given message. */
    static void postUnpaid(String message) {
        EventPayResult result = new EventPayResult();
        result.setSuccess(false);
        result.setMsg(message);
        EventBus.getDefault().post(result);
    }
}
