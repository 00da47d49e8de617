/*
 * Holds one page of Latest entries with the total page count, both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class LatestList implements Serializable {
    private int totalPage;
    private List<Latest> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Latest> getList() {
        return list;
    }

}
