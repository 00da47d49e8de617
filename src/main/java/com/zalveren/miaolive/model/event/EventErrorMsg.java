/*
 * Serializable event carrying an error code and message. The no-argument form leaves the code 0
 * and the message null.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventErrorMsg implements Serializable {
    private int code;
    private String msg;

    public EventErrorMsg() {
    }

    public EventErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
