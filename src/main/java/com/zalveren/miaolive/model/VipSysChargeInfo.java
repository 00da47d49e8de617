package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Serializable holder of a type code and three int parameters, para1 to para3, each readable and
 * writable.
 */
public class VipSysChargeInfo implements Serializable {
    private int type;
    /**
     * The fields are declared out of numeric order, but each accessor uses its own field by name.
     * Setters accept any int, and each field is 0 until set.
     */
    private int para3;
    private int para1;
    private int para2;

    public int getType() {
        return type;
    }

    public int getPara3() {
        return para3;
    }

    public int getPara1() {
        return para1;
    }

    public int getPara2() {
        return para2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public void setPara2(int para2) {
        this.para2 = para2;
    }

    public void setPara3(int para3) {
        this.para3 = para3;
    }

}
