/*
 * Decodes a 12-byte record of three ints into an anchor's number, star level and signed flag,
 * which are then exposed through getters only.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

public class StarAnchor {

    /**
     * idx主播编号
     * starLevel星级
     * isElectronicSigned 是否电签
     */
    private int idx;
    private int starLevel;
    private boolean isElectronicSigned;

    public StarAnchor(byte[] buffer) {
        this.idx = ByteUtils.readInt(buffer, 0);
        this.starLevel = ByteUtils.readInt(buffer, 4);
        // Only the exact value 1 counts as signed; 0, 2 or any other int gives false.
        this.isElectronicSigned = ByteUtils.readInt(buffer, 8) == 1;
    }

    public int getIdx() {
        return idx;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public boolean isElectronicSigned() {
        return isElectronicSigned;
    }
}
