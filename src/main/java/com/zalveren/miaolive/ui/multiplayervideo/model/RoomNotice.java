package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A multi-person / voice room's notice board (JSON): its title and text.
 */
public class RoomNotice implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
