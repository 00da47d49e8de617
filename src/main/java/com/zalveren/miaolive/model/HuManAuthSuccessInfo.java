/*
 * Holds one result flag. The no-argument constructor leaves it false, and no method changes it
 * afterwards.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class HuManAuthSuccessInfo implements Serializable {
    private boolean flag;

    public HuManAuthSuccessInfo() {
    }

    public HuManAuthSuccessInfo(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

}
