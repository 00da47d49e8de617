/*
 * Parses one byte packet into an anchor idx, a photo string and a content string when it is
 * constructed. The getters only read these parsed fields.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class HomeBarrageData implements Serializable {
    private int anchoridx;
    private String szPhoto;
    private String content;

    /** Packet 1062: int anchoridx, szPhoto(256), then the UTF-8 content (rest of the packet). */
    public HomeBarrageData(byte[] b) {
        anchoridx = ByteUtils.readInt(b, 0);
        szPhoto = ByteUtils.readString(b, 4, 256);
        // The content starts at offset 260, after 4 int bytes and 256 photo bytes. A 300-byte
        // packet gives 40 content bytes, so the array must hold at least 260 bytes.
        content = ByteUtils.readString(b, 260, b.length - 260);
    }

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public String getContent() {
        return content;
    }

}
