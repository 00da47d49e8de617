/*
 * Four int values exposed both as public fields and through getters. Only the two luck-time fields
 * have setters, though any field can still be written directly because all four are public.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class NewBlindStruct implements Serializable {
    public int nAllValue;
    public int nCurValue;
    public int nLuckTime;
    public int nRemainLuckTime;

    public int getnAllValue() {
        return nAllValue;
    }

    public int getnCurValue() {
        return nCurValue;
    }

    public int getnLuckTime() {
        return nLuckTime;
    }

    public int getnRemainLuckTime() {
        return nRemainLuckTime;
    }

    public void setnLuckTime(int nLuckTime) {
        this.nLuckTime = nLuckTime;
    }

    public void setnRemainLuckTime(int nRemainLuckTime) {
        this.nRemainLuckTime = nRemainLuckTime;
    }

}
