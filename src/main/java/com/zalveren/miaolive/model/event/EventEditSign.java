/*
 * Serializable event reporting a sign edit, holding a success flag and the sign text.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventEditSign implements Serializable {
    private boolean success;
    private String sign;

    /**
     * The no-argument form leaves success false and sign null, which reads as a failed edit.
     */
    public EventEditSign() {
    }

    public EventEditSign(boolean success, String sign) {
        this.success = success;
        this.sign = sign;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

}
