/*
 * Wraps a single boolean enable flag, exposed through a getter only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

}
