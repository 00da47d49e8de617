package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AnchorPush implements Serializable {
    private int broadCastStatus;
    private String content;
    private boolean pushChecked;
    private String myname;
    private String smallpic;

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

}
