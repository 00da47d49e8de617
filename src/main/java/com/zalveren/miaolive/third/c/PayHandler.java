package com.zalveren.miaolive.third.c;

import android.app.Activity;

/**
 * One payment method of the order screen: createOrder asks the server for an order of
 * {@code cash} for the user (the order comes back as an EventOrder), pay starts paying it (the
 * outcome comes back as an EventPayResult).
 */
public interface PayHandler {

    void createOrder(int userIdx, int cash);

    void pay(Activity activity, Object order);
}
