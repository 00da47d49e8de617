/*
 * Serializable wrapper of the home tab list; getTabList can return null.
 */
package com.tg.base.model;

import java.io.Serializable;
import java.util.List;

public class DataHomeTab implements Serializable {
    private List<HomeTab> tabList;

    public List<HomeTab> getTabList() {
        return tabList;
    }

}
