/*
 * One user message: time, title, content and content type, a link, room, server and user ids, an
 * image URL, an unread marker and an id. Only the unread marker has a setter, so every other field
 * is fixed once the object is built.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String time;
    private String title;
    private String content;
    private int contentType;
    private String url;
    private int roomId;
    private int serverId;
    private int userIdx;
    private String imgurl;
    /**
     * Stored as an int, not a boolean, so callers compare it to a number.
     */
    private int unRead;
    private int id;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getUnRead() {
        return unRead;
    }

    /**
     * The one mutable field, left open so the unread state can change after loading.
     */
    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getId() {
        return id;
    }

}
