package com.zalveren.miaolive.model.event;

/**
 * A sticker was picked (index) or changed; action says what happened (1 picked).
 */
public class StickerEvent {

    private int type;
    private int action;

    public StickerEvent() {
    }

    public StickerEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
