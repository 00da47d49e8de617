/*
 * Groups the videos of one folder on top of Album, passing each added video's cover path, or its
 * file path when it has no cover, to Album.onItemAdded.
 */
package com.zalveren.album.entity;

import java.util.ArrayList;

/**
 * A folder of videos.
 */
public class VideoAlbum extends Album {

    private final ArrayList<Video> videos = new ArrayList<>();

    public VideoAlbum() {
    }

    public VideoAlbum(int id, String name) {
        super(id, name);
    }

    public VideoAlbum(int id, String name, String path) {
        super(id, name, path);
    }

    public void addVideo(Video video) {
        videos.add(video);
        onItemAdded(video.getCoverPath() != null ? video.getCoverPath() : video.getPath());
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    /** Makes this album a copy of other (same fields and videos). */
    public void copyFrom(VideoAlbum other) {
        // Copying from itself is skipped because clearing the list first would leave nothing to
        // add back.
        if (other == null || other == this) {
            return;
        }
        copyAlbumFrom(other);
        videos.clear();
        // The list object is kept and refilled, so a list obtained from getVideos stays current;
        // the Video objects themselves are shared with other.
        videos.addAll(other.videos);
    }
}
