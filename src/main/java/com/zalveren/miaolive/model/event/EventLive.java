package com.zalveren.miaolive.model.event;

/**
 * A live-room menu action (type, e.g. sticker, font size, beauty, send message) with an optional
 * on/off state.
 */
public class EventLive {

    private int type;
    private boolean showRoomEffects;

    public EventLive() {
    }

    public EventLive(int type) {
        this.type = type;
    }

    public EventLive(int type, boolean showRoomEffects) {
        this.type = type;
        this.showRoomEffects = showRoomEffects;
    }

    public int getType() {
        return type;
    }

    /** Same as getType: the menu action code. */
    public int getAction() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowRoomEffects() {
        return showRoomEffects;
    }

    public void setShowRoomEffects(boolean showRoomEffects) {
        this.showRoomEffects = showRoomEffects;
    }

    /** The on/off state of a switch action (e.g. 273, the light / microphone switch). */
    public boolean isSwitchLight() {
        return showRoomEffects;
    }
}
