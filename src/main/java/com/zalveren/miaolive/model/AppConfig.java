package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {
    private List<VrRoomThemeBean> vrRoomThemeList;
    /** Whether a new user's first home visit goes straight into a room (HotAnchorFragment). */
    private boolean autoIntoRoom;

    public List<VrRoomThemeBean> getVrRoomThemeList() {
        return vrRoomThemeList;
    }

    public boolean isAutoIntoRoom() {
        return autoIntoRoom;
    }

}
