package com.zalveren.miaolive.pay;

public enum PayType {
    /**
     * 支付宝
     */
    ALIPAY,
    /**
     * 微信
     */
    WEIXIN,
    /**
     * 汇付
     */
    HEEPAY,
    /**
     * 谷歌
     */
    GOOGLE
}
