package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomPictureInfo implements Serializable {
    private int auditStatus;
    private int coinSum;
    private boolean editModel;
    private int fansNum;
    private String imgURL;
    private int roomid;
    private boolean selected;
    private String smallimgURL;

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getCoinSum() {
        return coinSum;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getImgURL() {
        return imgURL;
    }

    public int getRoomid() {
        return roomid;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSmallimgURL() {
        return smallimgURL;
    }

}
