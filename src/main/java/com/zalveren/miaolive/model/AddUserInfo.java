/*
 * Serializable wrapper of a single user string, readable only through getUser.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AddUserInfo implements Serializable {
    private String user;

    public String getUser() {
        return user;
    }

}
