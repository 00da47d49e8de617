/*
 * One page of a city search: the total page count and the CityAnchor entries of this page.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class SearchCityData implements Serializable {
    private int totalPage;
    private List<CityAnchor> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<CityAnchor> getList() {
        return list;
    }

}
