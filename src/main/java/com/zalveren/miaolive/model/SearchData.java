/*
 * One page of search results: the total page count and the Search entries of this page.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    private int totalPage;
    private List<Search> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Search> getList() {
        return list;
    }

}
