/*
 * Real-name verification state. Only status has a setter; the other fields come from the two
 * constructors, reflection or deserialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RealNameAuth implements Serializable {
    private String realName;
    private int status;
    private boolean realNameAuth;
    private String idCard;
    private boolean force;
    private int residueNum;

    /**
     * Leaves every field at its default: null strings, false flags and zero counts.
     */
    public RealNameAuth() {
    }

    /** The answer of an ID submission: the ID number shown and whether it passed. */
    public RealNameAuth(String idCard, boolean realNameAuth) {
        this.idCard = idCard;
        this.realNameAuth = realNameAuth;
    }

    public String getRealName() {
        return realName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * The only field that can change after construction.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isForce() {
        return force;
    }

    public int getResidueNum() {
        return residueNum;
    }

}
