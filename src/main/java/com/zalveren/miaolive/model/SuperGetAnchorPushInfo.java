/*
 * Wraps a single string result, read through its getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SuperGetAnchorPushInfo implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

}
