/*
 * Wraps a single int result, read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class OrderMultiplay implements Serializable {
    private int result;

    public int getResult() {
        return result;
    }

}
