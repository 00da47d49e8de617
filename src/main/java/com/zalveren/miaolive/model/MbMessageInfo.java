package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * A room system message (JSON): its text and an optional link.
 */
public class MbMessageInfo implements Serializable {

    private String messContent;
    private String messUrl;

    public String getMessContent() {
        return messContent;
    }

    public void setMessContent(String messContent) {
        this.messContent = messContent;
    }

    public String getMessUrl() {
        return messUrl;
    }

    public void setMessUrl(String messUrl) {
        this.messUrl = messUrl;
    }
}
