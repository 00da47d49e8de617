package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {
    private List vrRoomThemeList;

    public List getVrRoomThemeList() {
        return vrRoomThemeList;
    }

}
