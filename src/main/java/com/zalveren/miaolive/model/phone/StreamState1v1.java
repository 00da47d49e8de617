/*
 * Decodes a stream-state notice of two ints from a byte buffer, with the sender at offset 0 and
 * the push state at offset 4, and carries it between components as a Parcelable. isFromMe compares
 * the sender with the current user returned by User.get().
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ByteArrayReader;

/**
 * 视频流状态
 */
public class StreamState1v1 implements Parcelable {
    /**
     * type ::StreamState1v1
     * member.fromIdx  	[]byte       //来源的用户
     * member.nStat  		[]byte       //推流状态
     */
    private int fromIdx;        //来源的用户
    private int nStat;          //推流状态

    public StreamState1v1(byte[] buffer) {
        this.fromIdx = ByteArrayReader.readInt(buffer, 0);
        this.nStat = ByteArrayReader.readInt(buffer, 4);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getnStat() {
        return nStat;
    }

    public void setnStat(int nStat) {
        this.nStat = nStat;
    }

    /**
     * Reads User.get() on each call, so the answer follows whoever is the current user when it is
     * asked, not when the buffer was decoded.
     */
    public boolean isFromMe() {
        return fromIdx == User.get().getIdx();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fromIdx then nStat. The Parcel constructor reads them in the same order, which keeps
     * the two in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromIdx);
        dest.writeInt(this.nStat);
    }

    protected StreamState1v1(Parcel in) {
        this.fromIdx = in.readInt();
        this.nStat = in.readInt();
    }

    public static final Parcelable.Creator<StreamState1v1> CREATOR = new Parcelable.Creator<StreamState1v1>() {
        @Override
        public StreamState1v1 createFromParcel(Parcel source) {
            return new StreamState1v1(source);
        }

        @Override
        public StreamState1v1[] newArray(int size) {
            return new StreamState1v1[size];
        }
    };
}
