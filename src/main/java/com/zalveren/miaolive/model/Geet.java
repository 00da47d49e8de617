/*
 * Holds three read-only values: geetest_validate and geetest_challenge as strings, and
 * geetest_seccode as an int, which reads 0 when unset.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Geet implements Serializable {
    private String geetest_validate;
    private String geetest_challenge;
    private int geetest_seccode;

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public int getGeetest_seccode() {
        return geetest_seccode;
    }

}
