package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {
    private List<VrRoomThemeBean> vrRoomThemeList;

    public List<VrRoomThemeBean> getVrRoomThemeList() {
        return vrRoomThemeList;
    }

}
