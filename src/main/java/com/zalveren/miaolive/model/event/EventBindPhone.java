/*
 * Serializable event carrying one message tip string, which can be read but not set here.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventBindPhone implements Serializable {
    private String messageTip;

    public String getMessageTip() {
        return messageTip;
    }

}
