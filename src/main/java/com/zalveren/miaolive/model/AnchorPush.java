/*
 * Serializable push setting: a broadcast status, content text, a pushChecked flag and a user's
 * myname, smallpic and useridx. Only broadCastStatus and pushChecked have setters, so these two
 * are the values that can change after the object is read; the rest are read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AnchorPush implements Serializable {
    private int broadCastStatus;
    private String content;
    private boolean pushChecked;
    private String myname;
    private String smallpic;
    private int useridx;

    public int getBroadCastStatus() {
        return broadCastStatus;
    }

    public String getContent() {
        return content;
    }

    public boolean isPushChecked() {
        return pushChecked;
    }

    public String getMyname() {
        return myname;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setBroadCastStatus(int broadCastStatus) {
        this.broadCastStatus = broadCastStatus;
    }

    public void setPushChecked(boolean pushChecked) {
        this.pushChecked = pushChecked;
    }
}
