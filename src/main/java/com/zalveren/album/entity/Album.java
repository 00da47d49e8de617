package com.zalveren.album.entity;

import java.io.Serializable;

/**
 * A media folder on the device (a bucket): its id, name and folder path, how many items it holds
 * and the path of the first (newest) one, shown as its cover. Id -1 is the "all" album.
 */
public class Album implements Serializable {

    public static final int ALL_ID = -1;

    private int id;
    private String name;
    private String path;
    private String coverPath;
    private int count;

    public Album() {
    }

    public Album(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Album(int id, String name, String path) {
        this(id, name);
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }

    /** The phone camera's folder (DCIM/Camera). */
    public boolean isCamera() {
        return path != null && path.endsWith("/DCIM/Camera");
    }

    /** Counts one more item; the first one added becomes the cover. */
    protected void onItemAdded(String itemPath) {
        if (coverPath == null) {
            coverPath = itemPath;
        }
        count++;
    }

    protected void copyAlbumFrom(Album other) {
        id = other.id;
        name = other.name;
        path = other.path;
        coverPath = other.coverPath;
        count = other.count;
    }
}
