/*
 * Serializable event reporting a nickname edit, holding a success flag and the nickname string.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventEditNick implements Serializable {
    private boolean success;
    private String nick;

    /**
     * The no-argument form leaves success false and nick null, so it reads as a failed edit with
     * no name.
     */
    public EventEditNick() {
    }

    public EventEditNick(boolean success, String nick) {
        this.success = success;
        this.nick = nick;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getNick() {
        return nick;
    }

}
