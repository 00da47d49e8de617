/*
 * Room activity banner with an icon, a link and an id, which reverseAdInfo turns into an AdInfo
 * carrying the same three values.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import java.io.Serializable;

public class RoomActive implements Serializable {
    private String icon;
    private String link;
    private int id;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }


    /** The banner as an ad: its id, icon and link. */
    public AdInfo reverseAdInfo(RoomActive active) {
        // Reads from the argument, not from this object, so the caller passes the banner to
        // convert; a null argument throws on the first getter.
        AdInfo info = new AdInfo();
        info.setId(active.getId());
        info.setImageUrl(active.getIcon());
        info.setLink(active.getLink());
        return info;
    }

}
