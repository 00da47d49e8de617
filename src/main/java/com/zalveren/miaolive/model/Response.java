/*
 * Reply envelope read only through getters: an int code, a message, and the payload kept as a raw
 * String rather than a typed object.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Response implements Serializable {
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
