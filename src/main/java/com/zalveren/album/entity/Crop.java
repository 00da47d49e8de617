package com.zalveren.album.entity;

import java.io.Serializable;

/**
 * Crop request for a picked photo: a square of size pixels.
 */
public class Crop implements Serializable {

    private final int size;

    public Crop(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return size;
    }

    public int getHeight() {
        return size;
    }
}
