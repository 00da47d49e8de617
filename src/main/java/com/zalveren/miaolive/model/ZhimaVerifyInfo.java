/*
 * Serializable read-only pair of two verification identifier strings, bizNo and zimId.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ZhimaVerifyInfo implements Serializable {
    private String bizNo;
    private String zimId;

    public String getBizNo() {
        return bizNo;
    }

    public String getZimId() {
        return zimId;
    }

}
