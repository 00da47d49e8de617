/*
 * Share progress held as a total count, a shared count and the time of the next share as a long,
 * all read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ShareTask implements Serializable {
    private int totalCount;
    private int sharedCount;
    private long nextShareTime;

    public int getTotalCount() {
        return totalCount;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public long getNextShareTime() {
        return nextShareTime;
    }

}
