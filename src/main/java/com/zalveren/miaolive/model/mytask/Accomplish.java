/*
 * Carries one type code that has no setter, so from this class's own code it stays 0.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class Accomplish implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

}
