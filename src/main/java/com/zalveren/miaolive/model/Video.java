/*
 * Immutable pair of a URL and a float ratio, usable with Java serialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Video implements Serializable {

    private String url;
    private float ratio;

    public Video(String url, float ratio) {
        this.url = url;
        this.ratio = ratio;
    }

    public String getUrl() {
        return url;
    }

    public float getRatio() {
        return ratio;
    }
}
