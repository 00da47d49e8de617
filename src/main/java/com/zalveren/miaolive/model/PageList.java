/*
 * Holds one page of a paged list response: its items, its page number, the page count and a total.
 * getList creates and stores an empty list when none is set, while size and isEmpty treat a null
 * list as zero items without creating one.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list answer (JSON): the items, the page number and the page count.
 */
public class PageList<T> implements Serializable {

    private List<T> list;
    private int page;
    private int totalPage;
    /**
     * Independent of totalPage and not set by the three-argument constructor, so it reads 0 unless
     * setTotal or the source assigns it.
     */
    private int total;

    public PageList() {
    }

    public PageList(List<T> list, int page, int totalPage) {
        this.list = list;
        this.page = page;
        this.totalPage = totalPage;
    }

    /** Never null. */
    public List<T> getList() {
        // Stores the new empty list, so later calls return the same instance, and items a caller
        // adds to it stay in this page.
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int size() {
        // Does not call getList, so querying the size never creates a list.
        return list == null ? 0 : list.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }
}
