/*
 * Serializable record of one photo entry: its position, the photo string and an audit status.
 * Nothing here assigns them, so a new instance reads 0 and null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class UserPhoto implements Serializable {
    private int position;
    private String photo;
    private int auditStatus;

    public int getPosition() {
        return position;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

}
