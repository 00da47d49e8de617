/*
 * Serializable record tying a user idx to an album id, its buy count and an image URL; all four
 * values are read-only, with no setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BarragePhotoInfo implements Serializable {
    private int useridx;
    private int albumid;
    private int buyNumber;
    private String imgurl;

    public int getUseridx() {
        return useridx;
    }

    public int getAlbumid() {
        return albumid;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public String getImgurl() {
        return imgurl;
    }

}
