package com.zalveren.miaolive.third.c;

import com.zalveren.miaolive.pay.WeixinPayment;

/**
 * WeChat Pay on the order screen: the WeChat payment of {@link WeixinPayment}.
 */
public class WeChatPayHandler extends WeixinPayment implements PayHandler {

    @Override
    public void createOrder(int userIdx, int cash) {
        fetchOrder(cash, 0);
    }
}
