/*
 * Event carrying an ID card number and whether real-name authentication passed.
 */
package com.zalveren.miaolive.model.event;

/**
 * 用于登陆后实名认证
 */
public class EventLoginRealNameAuth {

    private String idCard;
    private boolean isRealNameAuth;

    /**
     * Leaves idCard null and the flag false until the setters fill them.
     */
    public EventLoginRealNameAuth() {

    }

    public EventLoginRealNameAuth(String idCard, boolean isRealNameAuth) {
        this.idCard = idCard;
        this.isRealNameAuth = isRealNameAuth;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isRealNameAuth() {
        return isRealNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        isRealNameAuth = realNameAuth;
    }
}
