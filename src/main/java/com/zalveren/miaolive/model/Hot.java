/*
 * Holds one page of a list: the Follow entries, the total page count and a sameCity int, all
 * read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class Hot implements Serializable {
    private int totalPage;
    private List<Follow> list;
    private int sameCity;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Follow> getList() {
        return list;
    }

    public int getSameCity() {
        return sameCity;
    }

}
