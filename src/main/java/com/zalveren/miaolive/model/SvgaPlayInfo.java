/*
 * Describes one SVGA playback: the animation URL, an int type and a content string. Every field
 * has a setter, so code can fill an instance field by field after the no-argument constructor.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SvgaPlayInfo implements Serializable {
    private String svgaurl;
    private int type;
    private String content;

    public String getSvgaurl() {
        return svgaurl;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
