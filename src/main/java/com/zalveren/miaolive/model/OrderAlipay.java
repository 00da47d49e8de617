/*
 * Holds the fields of one payment order: partner, seller id, order id, subject, body, price,
 * notify URL and signature.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class OrderAlipay implements Serializable {
    /**
     * The price is the only field with a setter, so everything else stays as the source delivered
     * it.
     */
    private int price;
    private String partner;
    /**
     * The seller id and order id are ints, while the partner is a String.
     */
    private int seller_id;
    private int orderId;
    private String subject;
    private String body;
    private String notify_url;
    private String sign;

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPartner() {
        return partner;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public int getPrice() {
        return price;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }

}
