/*
 * Mutable pair of a drawable resource id and a display name for one payment choice. The setters
 * store values unchecked.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PayItem implements Serializable {

    private int drawableRes;
    private String name;

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
