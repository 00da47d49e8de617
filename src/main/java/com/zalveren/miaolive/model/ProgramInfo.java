/*
 * Holds a user name and a message string, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ProgramInfo implements Serializable {
    private String username;
    private String msg;

    public String getUsername() {
        return username;
    }

    public String getMsg() {
        return msg;
    }

}
