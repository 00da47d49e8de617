package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Serializable pair of a popup type code and a charge info string, each with a getter and setter.
 * A new instance holds 0 and null.
 */
public class VipChargePopup implements Serializable {
    private int type;
    private String chargeinfo;

    public int getType() {
        return type;
    }

    public String getChargeinfo() {
        return chargeinfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChargeinfo(String chargeinfo) {
        this.chargeinfo = chargeinfo;
    }

}
