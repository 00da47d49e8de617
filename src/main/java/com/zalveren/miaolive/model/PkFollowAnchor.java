/*
 * Describes one anchor for the PK screen: user idx, room id, name, small picture and server id. It
 * has only getters, so the values are filled by reflection or deserialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkFollowAnchor implements Serializable {
    private int userIdx;
    private int roomId;
    private String anchorName;
    private String smallPic;
    private int serverId;

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getServerId() {
        return serverId;
    }

}
