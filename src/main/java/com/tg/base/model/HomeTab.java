/*
 * Read-only serializable home tab: id, position, name, icon and image addresses, online count, and
 * a list of AdListphoto images. Anchor.setHomeTab attaches one to a list row. getImgList can
 * return null.
 */
package com.tg.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTab implements Serializable {
    private int tabid;
    private ArrayList<AdListphoto> imgList;
    private int position;
    private String tabImgNew;
    private String tabIcon;
    private String tabName;
    private int onlineNum;

    public int getTabid() {
        return tabid;
    }

    public ArrayList<AdListphoto> getImgList() {
        return imgList;
    }

    public int getPosition() {
        return position;
    }

    public String getTabImgNew() {
        return tabImgNew;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

}
