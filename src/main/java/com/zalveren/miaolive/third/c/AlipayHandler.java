package com.zalveren.miaolive.third.c;

import com.zalveren.miaolive.pay.AlipayPayment;

/**
 * Alipay on the order screen: the Alipay payment of {@link AlipayPayment}.
 */
public class AlipayHandler extends AlipayPayment implements PayHandler {

    @Override
    public void createOrder(int userIdx, int cash) {
        fetchOrder(cash, 0);
    }
}
