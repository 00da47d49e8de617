/*
 * Reads the packet JSON once, in the constructor, into the sender, receiver, emoji id and url
 * fields. The channel type and receiver name are never in the JSON and only the setters fill them.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

/**
 * An emoji sent in a voice room (action 20910). The packet text is JSON:
 * {"fromIdx":int,"toUserIdx":int,"emojiId":int,"emojiUrl":string}; text that is not JSON keeps only the raw text.
 */
public class Emoji implements Serializable {

    private final String text;
    private int fromIdx;
    private int emojiId;
    private String emojiUrl;
    private int toUserIdx;
    private String toUserName;
    private int nChannelType;

    public Emoji(String text) {
        // Null is stored as an empty string, so getText never returns null.
        this.text = text == null ? "" : text;
        try {
            // Any failure throws a RuntimeException that is caught below, e.g. valid JSON that is
            // not an object, or a field of the wrong type. Fields read before the failure keep
            // their values: with fromIdx 5 and emojiId "abc", fromIdx stays 5 and emojiId stays 0.
            JsonObject json = JsonParser.parseString(this.text).getAsJsonObject();
            // A missing key leaves its field at 0, or null for emojiUrl.
            if (json.has("fromIdx")) {
                fromIdx = json.get("fromIdx").getAsInt();
            }
            if (json.has("emojiId")) {
                emojiId = json.get("emojiId").getAsInt();
            }
            if (json.has("toUserIdx")) {
                toUserIdx = json.get("toUserIdx").getAsInt();
            }
            if (json.has("emojiUrl")) {
                emojiUrl = json.get("emojiUrl").getAsString();
            }
        } catch (RuntimeException ignored) {
            // plain text
        }
    }

    public String getText() {
        return text;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    /** The chat channel the emoji was sent in: 1 jianghu, 2 world. */
    public int getNChannelType() {
        return nChannelType;
    }

    public void setNChannelType(int nChannelType) {
        this.nChannelType = nChannelType;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
