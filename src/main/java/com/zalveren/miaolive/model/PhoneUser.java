/*
 * Holds one phone account's area id, phone, password, user id and idx. It has only getters and no
 * constructor that takes values, so each field keeps its default unless reflection or
 * deserialization fills it.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PhoneUser implements Serializable {
    private String areaId;
    private String phone;
    private String password;
    private String userId;
    private int idx;

    public String getAreaId() {
        return areaId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public int getIdx() {
        return idx;
    }

}
