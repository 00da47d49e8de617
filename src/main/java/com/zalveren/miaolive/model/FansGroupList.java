/*
 * Wraps a list of FansGroupBean entries; the getter returns the stored list, or null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class FansGroupList implements Serializable {
    private List<FansGroupBean> list;

    public List<FansGroupBean> getList() {
        return list;
    }

}
