/*
 * Request holding a user index as a String, not an int as in CheckRoomRequest.
 */
package com.zalveren.miaolive.model;

public class IdxRequest extends Request {

    private String userIdx;

    public String getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(String userIdx) {
        this.userIdx = userIdx;
    }

}
