/*
 * Mutable profile of an anchor: location (country, province, city), a name, height, weight,
 * constellation, introduction, topic, signature text and the user idx. Each field has a getter and
 * a setter.
 */
package com.zalveren.miaolive.model.phone;

import java.io.Serializable;

public class AnchorMainInfo implements Serializable {
    private String country;
    private String province;
    private String city;
    private String myName;
    /**
     * Height and weight are Integer, not int, so null can stand for a value never set, separate
     * from 0. Unboxing a null result of their getters into an int throws NullPointerException.
     */
    private Integer height;
    private Integer weight;
    private String constellation;
    private String introduce;
    private String topic;
    private String signatures;
    /**
     * Primitive, so an unset idx reads as 0, never null.
     */
    private int useridx;

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public String getMyName() {
        return myName;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getTopic() {
        return topic;
    }

    public int getUseridx() {
        return useridx;
    }

}
