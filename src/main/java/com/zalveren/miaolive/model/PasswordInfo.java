/*
 * Read-only holder of one new password string.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PasswordInfo implements Serializable {
    private String newPwd;

    public String getNewPwd() {
        return newPwd;
    }

}
