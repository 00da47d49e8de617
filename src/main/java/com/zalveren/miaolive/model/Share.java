/*
 * Share content made of a title, photo, description and link, plus a user string and an int
 * result. All of them are read-only through getters, so the values stay fixed once the object is
 * built.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Share implements Serializable {
    private String title;
    private String photo;
    private String desc;
    private String linkURL;
    private String user;
    private int result;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getUser() {
        return user;
    }

    public int getResult() {
        return result;
    }

}
