package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;
import java.util.List;

public class ChatVideoInfo implements Serializable {
    public String frame;
    public String bitrate;
    public String channel;
    public List anchorList;

}
