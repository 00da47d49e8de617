/*
 * Holds a list of anchor rooms. The setter stores the given list itself, and the getter returns
 * that same list, null included.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import java.io.Serializable;
import java.util.ArrayList;

public class HotRecAnchor implements Serializable {
    private ArrayList<Anchor> roomList;

    public void setRoomList(ArrayList<Anchor> roomList) {
        this.roomList = roomList;
    }

    public ArrayList<Anchor> getRoomList() {
        return roomList;
    }

}
