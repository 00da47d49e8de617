/*
 * Represents one win of a lucky-gift package, decoded from a 40-byte binary buffer. Equality and
 * hashing use only sender, receiver, prop and gift, so repeated wins of the same kind compare
 * equal regardless of amounts.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.util.ByteUtils;

import java.util.Objects;

/**
 * 靓号礼包
 */

public class LuckWinPackage {

    public int nFromidx;
    public int nToidx;
    public int nPropId;
    public int nPropNum;
    public long nCash;
    public int autosend;
    public int nMultiNum500;
    public int nProp500;

    /**
     * Gson maps the JSON key nGiftid to this field.
     */
    @SerializedName("nGiftid")
    public int giftId;

    /**
     * A lucky gift's package win (20109): int nFromidx, int nToidx, int giftId, int nPropId,
     * int nPropNum, long nCash, int autosend, int nMultiNum500, int nProp500.
     */
    public LuckWinPackage(byte[] b) {
        nFromidx = ByteUtils.readInt(b, 0);
        nToidx = ByteUtils.readInt(b, 4);
        giftId = ByteUtils.readInt(b, 8);
        nPropId = ByteUtils.readInt(b, 12);
        nPropNum = ByteUtils.readInt(b, 16);
        // The long occupies bytes 20 to 27, which pushes autosend to 28.
        nCash = ByteUtils.readLong(b, 20);
        autosend = ByteUtils.readInt(b, 28);
        nMultiNum500 = ByteUtils.readInt(b, 32);
        nProp500 = ByteUtils.readInt(b, 36);
    }

    /**
     * Ignores nPropNum, nCash, autosend, nMultiNum500 and nProp500, so two wins differing only in
     * quantity or cash are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LuckWinPackage that = (LuckWinPackage) o;
        return nFromidx == that.nFromidx &&
                nToidx == that.nToidx &&
                nPropId == that.nPropId &&
                giftId == that.giftId;
    }
    /**
     * Hashes the same four fields equals compares, keeping equal objects with equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(nFromidx, nToidx, nPropId, giftId);
    }

    /**
     * Leaves out nMultiNum500 and nProp500.
     */
    @Override
    public String toString() {
        return "LuckWinPackage{" +
                "nFromidx=" + nFromidx +
                ", nToidx=" + nToidx +
                ", nPropId=" + nPropId +
                ", nPropNum=" + nPropNum +
                ", nCash=" + nCash +
                ", autosend=" + autosend +
                ", giftId=" + giftId +
                '}';
    }
}
