/*
 * Mutable payment outcome: a success flag and a message, filled through the setters. msg stays
 * null until setMsg runs.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventPayResult implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
