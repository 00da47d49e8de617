/*
 * Request that carries one integer user index, set only through its setter.
 */
package com.zalveren.miaolive.model;

public class CheckRoomRequest extends Request{
    private int userIdx;

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
