/*
 * Mutable pair of a phone number and a bound flag. phoneNum stays null and bind stays false until
 * their setters run.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class PhoneBindInfo implements Serializable {
    private String phoneNum;
    private boolean bind;

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
