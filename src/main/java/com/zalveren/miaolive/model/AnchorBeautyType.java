/*
 * Serializable set of beauty settings: a sticker path, a SparseArrayMap of beauty values and a
 * filter given by value, mode and name, each with a setter and getter except the map.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AnchorBeautyType implements Serializable {
    private String stickerPath;
    /**
     * Created with the object and never reassigned here; getBeautyArray returns this same map, so
     * callers edit it in place.
     */
    private SparseArrayMap beautyArray = new SparseArrayMap();
    private float filterValue;
    private String filterMode;
    private String filterName;

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public SparseArrayMap getBeautyArray() {
        return beautyArray;
    }

    public void setFilterValue(float filterValue) {
        this.filterValue = filterValue;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public float getFilterValue() {
        return filterValue;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterMode() {
        return filterMode;
    }

}
