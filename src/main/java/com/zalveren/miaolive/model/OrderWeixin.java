/*
 * Read-only parameters for one payment request: merchant id, pay id, nonce, timestamp and
 * signature, all kept as strings.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class OrderWeixin implements Serializable {
    private String mchId;
    private String payId;
    private String nonceStr;
    /**
     * The timestamp is kept as a String, so numeric use needs parsing.
     */
    private String timeStamp;
    private String sign;

    public String getMchId() {
        return mchId;
    }

    public String getPayId() {
        return payId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

}
