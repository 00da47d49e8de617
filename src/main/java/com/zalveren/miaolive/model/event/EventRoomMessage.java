package com.zalveren.miaolive.model.event;

/**
 * A room event on EventBus: the action code (the socket action, or a local code such as 33/34
 * for the chat keyboard) and the decoded object that goes with it.
 */
public class EventRoomMessage {

    private int msgType;
    private Object msgContent;

    public EventRoomMessage() {
    }

    public EventRoomMessage(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(Object msgContent) {
        this.msgContent = msgContent;
    }

    @Override
    public String toString() {
        return "EventRoomMessage{" + msgType + ", " + msgContent + "}";
    }
}
