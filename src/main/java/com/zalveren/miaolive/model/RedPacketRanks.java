/*
 * Read-only red packet ranking: an index, an own-cash amount and a list of rank entries, with no
 * setter or constructor in the class to fill them.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RedPacketRanks implements Serializable {
    private int index;
    private int ownCash;
    private ArrayList<RedPacketRank> ranks;

    public int getIndex() {
        return index;
    }

    public int getOwnCash() {
        return ownCash;
    }

    public ArrayList<RedPacketRank> getRanks() {
        return ranks;
    }

}
