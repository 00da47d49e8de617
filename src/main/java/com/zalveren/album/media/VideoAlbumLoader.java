/*
 * Reads every external video row from MediaStore, newest first by date taken, and builds one album
 * per bucket id plus a catch-all album with id -1. A row is skipped when any of its six columns is
 * null, or when its id or duration cannot be parsed as an integer. On Android Q and later the
 * video path is a content URI built from the row id, while folder paths still come from the DATA
 * column. Unlike the image loader it reports no progress, and it returns an empty list when no
 * video was accepted.
 */
package com.zalveren.album.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.Video;
import com.zalveren.album.entity.VideoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 相册工具
 */
public class VideoAlbumLoader {

    /**
     * 加载视频相册
     */
    public static ArrayList<VideoAlbum> loadVideoAlbums(Context context) {
        ArrayList<VideoAlbum> albumList = new ArrayList<>();

        // Column indices 0 to 5 used below follow this projection order, so the two must change
        // together.
        String[] projections =
                new String[]{
                        MediaStore.Video.VideoColumns._ID,
                        MediaStore.Video.VideoColumns.DATA,
                        MediaStore.Video.VideoColumns.DATE_TAKEN,
                        MediaStore.Video.VideoColumns.DURATION,
                        MediaStore.Video.VideoColumns.BUCKET_ID,
                        MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
                };

        Cursor cursor =
                context
                        .getContentResolver()
                        .query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, //Uri
                                projections,  //Projection
                                null,
                                null,
                                MediaStore.Video.VideoColumns.DATE_TAKEN + " desc");  //Sort


        Map<String, VideoAlbum> videoAlbumMap = new HashMap<>();
        // The catch-all album receives every accepted video, and its path comes from the camera
        // bucket or the DCIM fallback.
        VideoAlbum videoAlbum = new VideoAlbum(-1, context.getString(R.string.all_videos));

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The id is read as a string so it can be used directly as a URI path segment and
                // parsed to an integer later.
                String imageId = cursor.getString(0);
                String videoPath = cursor.getString(1);
                String videoDate = cursor.getString(2);
                String videoDuration = cursor.getString(3);
                String albumId = cursor.getString(4);
                String albumName = cursor.getString(5);
                String dataPath = videoPath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    videoPath = baseUri.buildUpon().appendPath(imageId).build().toString();
                }
                // Any null column drops the row entirely, so the video reaches neither its bucket
                // album nor the catch-all album.
                if (imageId == null
                        || videoPath == null
                        || videoDate == null
                        || videoDuration == null
                        || albumId == null
                        || albumName == null) {
                    continue;
                }

                VideoAlbum album;
                if (videoAlbumMap.containsKey(albumId)) {
                    album = videoAlbumMap.get(albumId);
                } else {
                    // The folder is the text before the last slash of the DATA path, for example
                    // "/sdcard/DCIM/Camera/v.mp4" gives "/sdcard/DCIM/Camera".
                    String folderSource = dataPath != null ? dataPath : videoPath;
                    String folderPath = folderSource.substring(0, folderSource.lastIndexOf("/"));
                    album = new VideoAlbum(Integer.parseInt(albumId), albumName, folderPath);
                    videoAlbumMap.put(albumId, album);

                    if (album.isCamera()) {
                        videoAlbum.setPath(folderPath);
                    }

                }

                // The bucket album is already created and registered before parsing, so a row that
                // fails here can still leave an empty album in the map.
                Video video = new Video();
                try {
                    video.setId(Integer.parseInt(imageId));
                    video.setPath(videoPath);
                    // The cover path is the same as the video path.
                    video.setCoverPath(videoPath);
                    video.setDate(videoDate);
                    // Duration must be an integer string: "15320" becomes 15320, while a value
                    // that does not parse skips the row.
                    video.setDuration(Integer.parseInt(videoDuration));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                if (album != null) {
                    album.addVideo(video);
                }
                videoAlbum.addVideo(video);
            }
            cursor.close();

            // Albums are returned only when the catch-all album holds at least one video;
            // otherwise the list stays empty even if bucket albums exist.
            if (videoAlbum.getVideos().size() > 0) {
                if (TextUtils.isEmpty(videoAlbum.getPath())) {
                    // If no camera bucket set a path, DCIM/Camera is used and created if missing;
                    // if creation fails the path stays empty.
                    File folderCamera =
                            new File(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DCIM),
                                    "Camera");
                    if (folderCamera.exists() || folderCamera.mkdirs()) {
                        videoAlbum.setPath(folderCamera.getPath());
                    }
                }

                // The catch-all album comes first, followed by the bucket albums in HashMap
                // iteration order.
                albumList.add(videoAlbum);

                Iterator<String> iter = videoAlbumMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    albumList.add(videoAlbumMap.get(key));
                }
            }
        }
        return albumList;
    }


}
