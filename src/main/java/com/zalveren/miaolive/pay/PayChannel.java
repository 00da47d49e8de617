package com.zalveren.miaolive.pay;

import android.app.Activity;

public interface PayChannel {
    /**
     * 调起支付接口
     * @param obj 具体支付渠道的订单
     */
    void pay(Activity activity, Object obj);

    /**
     * 拉起订单即后台生成订单
     * @param goods 所购商品
     * @param payType 支付方式
     */
    void fetchOrder(int goods ,int payType);
}
