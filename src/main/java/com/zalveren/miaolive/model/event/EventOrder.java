package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.pay.PayType;
import java.io.Serializable;

public class EventOrder implements Serializable {
    private OrderAlipay order;
    private PayType type;

    public OrderAlipay getOrder() {
        return order;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }

    public void setOrder(OrderAlipay order) {
        this.order = order;
    }

}
