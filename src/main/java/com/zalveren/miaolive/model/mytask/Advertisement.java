/*
 * Read-only ad record: room, user and server ids, a large and a small picture, a loop status and a
 * position. No setter or constructor in the class fills them, so from its own code each stays 0 or
 * null.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private int roomid;
    private int useridx;
    private int serverid;
    private String bigPic;
    private String smallPic;
    private int loopStatus;
    private int position;

    public int getRoomid() {
        return roomid;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getServerid() {
        return serverid;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getLoopStatus() {
        return loopStatus;
    }

    public int getPosition() {
        return position;
    }

}
