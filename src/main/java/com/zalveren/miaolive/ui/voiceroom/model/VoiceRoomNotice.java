/*
 * A serializable holder of title and notice strings and a contentLength int, plus two public ints,
 * roomId and serverId, that have no accessors and are read and written directly.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class VoiceRoomNotice implements Serializable {
    private String title;
    private String notice;
    /**
     * Set on its own: setNotice leaves it unchanged.
     */
    private int contentLength;
    public int roomId;
    public int serverId;

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getContentLength() {
        return contentLength;
    }

}
