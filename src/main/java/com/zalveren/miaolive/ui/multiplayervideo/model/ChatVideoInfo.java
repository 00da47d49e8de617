/*
 * Public frame, bitrate and channel values of a multi-person video room, plus its anchor users.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.RoomUser;
import java.io.Serializable;
import java.util.List;

public class ChatVideoInfo implements Serializable {
    public int frame;
    public int bitrate;
    public String channel;
    public List<RoomUser> anchorList;

}
