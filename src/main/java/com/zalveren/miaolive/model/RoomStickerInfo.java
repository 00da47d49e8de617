/*
 * Serializable sticker placed in a room: its idx and type, a position x, y, a second pair dx, dy,
 * an image id and text content, each set and read one by one with no checks or derived values.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomStickerInfo implements Serializable {
    private int idx;
    private int type;
    private int x;
    private int y;
    /**
     * dx and dy are stored as given; nothing here relates them to x and y.
     */
    private int dx;
    private int dy;
    private int imageID;
    private String content;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getImageID() {
        return imageID;
    }

    public String getContent() {
        return content;
    }

}
