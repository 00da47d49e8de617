/*
 * Wraps a single like count and exposes it read-only; nothing in the class assigns it.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Like implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

}
