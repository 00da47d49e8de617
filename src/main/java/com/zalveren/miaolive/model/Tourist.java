/*
 * Holds one read-only flag, bind, for a tourist account.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Tourist implements Serializable {
    private boolean bind;

    public boolean isBind() {
        return bind;
    }

}
