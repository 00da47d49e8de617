package com.tg.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer (JSON): the items and the page count. The hot list page also carries
 * the multi-person and voice rooms online, the games placed in the list and the recommended rooms.
 */
public class PageList<T> implements Serializable {

    private int page;
    private int totalPage;
    private List<T> list;
    private ArrayList<Multiplay> multiRoomOnlines;
    private ArrayList<VoiceItem> voiceRoomOnlines;
    private List<HotListGame> game;
    private ArrayList<Anchor> roomList;

    public PageList() {
    }

    public PageList(List<T> list, int page, int totalPage) {
        this.list = list;
        this.page = page;
        this.totalPage = totalPage;
    }

    /** Never null. */
    public List<T> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public ArrayList<Multiplay> getMultiRoomOnlines() {
        return multiRoomOnlines == null ? new ArrayList<>() : multiRoomOnlines;
    }

    public ArrayList<VoiceItem> getVoiceRoomOnlines() {
        return voiceRoomOnlines == null ? new ArrayList<>() : voiceRoomOnlines;
    }

    public List<HotListGame> getGame() {
        return game == null ? new ArrayList<>() : game;
    }

    public ArrayList<Anchor> getRoomList() {
        return roomList == null ? new ArrayList<>() : roomList;
    }
}
