/*
 * Wraps a single user idx with a getter and a setter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PotentialInfo implements Serializable {
    private int useridx;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

}
