/*
 * Read-only serializable ad record: room and game ids, link, small picture, title, content, type,
 * loop status and position. Anchor(Advertisement) copies its roomid, gameid and smallPic into a
 * TYPE_ADVERTISEMENT list row and keeps the record itself for the other values.
 */
package com.tg.base.model;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private int loopStatus;
    private int position;
    private int id;
    private int roomid;
    private int gameid;
    private String adLink;
    private String smallPic;
    private String adTitle;
    private String adContent;
    /**
     * adType is a String here, unlike the int type codes that Anchor uses.
     */
    private String adType;

    public int getLoopStatus() {
        return loopStatus;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getGameid() {
        return gameid;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdType() {
        return adType;
    }

}
