/*
 * Mutable state for a phone-based step: an action name, a step number, the phone number, whether a
 * check question is needed, a captcha and a password.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PhoneAction implements Serializable {
    private String action;
    /**
     * Stores the step as an int, with no range check.
     */
    private int step;
    private String phone;
    private boolean needCheckQuestion;
    private String captcha;
    private String password;

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Any int is accepted, and the class does not enforce that steps follow each other.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Defaults to false until set.
     */
    public void setNeedCheckQuestion(boolean needCheckQuestion) {
        this.needCheckQuestion = needCheckQuestion;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPassword() {
        return password;
    }

    public String getAction() {
        return action;
    }

    public int getStep() {
        return step;
    }

    public boolean isNeedCheckQuestion() {
        return needCheckQuestion;
    }

}
