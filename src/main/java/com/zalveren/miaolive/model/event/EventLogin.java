/*
 * Reports a login outcome and whether the login was automatic. Nothing in this class sets either
 * flag.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventLogin implements Serializable {
    private boolean success;
    private boolean autoLogin;

    public boolean isSuccess() {
        return success;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

}
