/*
 * A user index and a token, both read-only through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ThirdUser implements Serializable {
    private int idx;
    private String token;

    public int getIdx() {
        return idx;
    }

    public String getToken() {
        return token;
    }

}
