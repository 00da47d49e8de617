/*
 * Serializable event carrying one int login type, which has a getter but no setter.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class AccountBind implements Serializable {
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

}
