/*
 * A photo folder that keeps its photos in adding order, alongside the base album's count and
 * cover.
 */
package com.zalveren.album.entity;

import java.util.ArrayList;

/**
 * A folder of photos.
 */
public class PhotoAlbum extends Album {

    private final ArrayList<PhotoItem> photos = new ArrayList<>();

    public PhotoAlbum() {
    }

    public PhotoAlbum(int id, String name) {
        super(id, name);
    }

    public PhotoAlbum(int id, String name, String path) {
        super(id, name, path);
    }

    /**
     * The base count goes up, and the first photo added becomes the cover.
     */
    public void addPhoto(PhotoItem photo) {
        photos.add(photo);
        onItemAdded(photo.getPath());
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }
}
