/*
 * Holds lucky-box counters taken from two different binary layouts and carries them through a
 * Parcel. The byte constructor reads one layout. fillBuffer refills an existing instance from
 * another layout that starts with a user index. set copies three counters from a second instance.
 * writeToParcel and the Parcel constructor must use the same field order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.util.ByteArrayReader;

public class LuckyBox implements Parcelable {


    private int userIdx;
    private int addKeyNum;
    private int curExp;
    private int totalExp;
    private int keyCount;
    private long cashPoolCount;


    public LuckyBox() {
    }

    /**
     * Copies only curExp, keyCount and cashPoolCount. userIdx, addKeyNum and totalExp keep their
     * current values.
     */
    public void set(LuckyBox luckyBox) {
        this.curExp = luckyBox.getCurExp();
        this.keyCount = luckyBox.getKeyCount();
        this.cashPoolCount = luckyBox.getCashPoolCount();
    }

    /**
     * Layout: curExp at 0, totalExp at 4, keyCount at 8, then an 8-byte cashPoolCount at 12, so at
     * least 20 bytes are needed. userIdx and addKeyNum stay 0.
     */
    public LuckyBox(byte[] content) {
        this.curExp = ByteArrayReader.readInt(content, 0);
        this.totalExp = ByteArrayReader.readInt(content, 4);
        this.keyCount = ByteArrayReader.readInt(content, 8);
        this.cashPoolCount = ByteArrayReader.readLong(content, 12);
    }


    /**
     * Overwrites fields in place from a different layout: userIdx at 0, curExp at 4, addKeyNum at
     * 8, keyCount at 12, then an 8-byte cashPoolCount at 16. That needs at least 24 bytes.
     * totalExp is left unchanged.
     */
    public void fillBuffer(byte[] content) {

        userIdx = ByteArrayReader.readInt(content, 0);
        curExp = ByteArrayReader.readInt(content, 4);
        addKeyNum = ByteArrayReader.readInt(content, 8);
        keyCount = ByteArrayReader.readInt(content, 12);
        cashPoolCount = ByteArrayReader.readLong(content, 16);

    }

    public void setCashPoolCount(long cashPoolCount) {
        this.cashPoolCount = cashPoolCount;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }

    public long getCashPoolCount() {
        return cashPoolCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIdx);
        dest.writeInt(this.addKeyNum);
        dest.writeInt(this.curExp);
        dest.writeInt(this.totalExp);
        dest.writeInt(this.keyCount);
        dest.writeLong(this.cashPoolCount);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side without the other shifts
     * every later field.
     */
    protected LuckyBox(Parcel in) {
        this.userIdx = in.readInt();
        this.addKeyNum = in.readInt();
        this.curExp = in.readInt();
        this.totalExp = in.readInt();
        this.keyCount = in.readInt();
        this.cashPoolCount = in.readLong();
    }

    public static final Creator<LuckyBox> CREATOR = new Creator<LuckyBox>() {
        @Override
        public LuckyBox createFromParcel(Parcel source) {
            return new LuckyBox(source);
        }

        @Override
        public LuckyBox[] newArray(int size) {
            return new LuckyBox[size];
        }
    };


}
