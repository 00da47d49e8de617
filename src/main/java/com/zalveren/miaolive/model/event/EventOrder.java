package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.pay.PayType;

/**
 * A created order, handed back to the screen that pays it: the pay method and the order itself
 * (OrderAlipay or OrderWeixin, depending on the method).
 */
public class EventOrder {

    private PayType type;
    private Object order;

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }
}
