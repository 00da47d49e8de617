/*
 * Reads every external image row from MediaStore, newest first by date taken, and groups the rows
 * into one album per bucket id plus a catch-all album with id -1. Each photo item is added to both
 * its bucket album and the catch-all album, so the catch-all holds every row. On Android Q and
 * later the stored photo path is a content URI built from the row id, while folder paths still
 * come from the DATA column when it is present. Progress text goes to an optional emitter, which
 * is completed only after a non-null cursor has been read. insertImageUri is separate: it creates
 * an empty image row and returns its URI string.
 */
package com.zalveren.album.media;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.PhotoAlbum;
import com.zalveren.album.entity.PhotoItem;

import io.reactivex.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 相册工具
 *
 */
public class ImageAlbumLoader {

    /**
     * Returns the catch-all album first, then the bucket albums in HashMap iteration order; the
     * list is empty when the query returns a null cursor.
     */
    public static ArrayList<PhotoAlbum> loadImageAlbums(Context context, @Nullable Emitter<String> emitter) {
        ArrayList<PhotoAlbum> albumList = new ArrayList<>();

        String[] projections =
                new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                };
        // The emitter is optional, so every progress message and the final onComplete are guarded
        // by a null check.
        if (emitter != null) {
            emitter.onNext("0开始获取相册信息");
        }

        // Descending DATE_TAKEN order matters because photos are appended in cursor order, so
        // every album lists its newest photo first.
        Cursor cursor =
                context
                        .getContentResolver()
                        .query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, //Uri
                                projections,  //Projection
                                null,  //Selection
                                null,
                                MediaStore.Images.Media.DATE_TAKEN + " desc");  //Sort


        Map<String, PhotoAlbum> imageAlbumMap = new HashMap<>();
        // The catch-all album takes its name from a string resource; its folder path is filled in
        // later from the camera bucket or the DCIM fallback.
        PhotoAlbum photoAlbum = new PhotoAlbum(-1, context.getString(R.string.all_photos));

        if (cursor != null) {
            int count = 0;
            while (cursor.moveToNext()) {
                // Column indices 0 to 4 follow the order of the projections array, so the two must
                // change together.
                int imageId = cursor.getInt(0);
                String dataPath = cursor.getString(1);
                String photoPath = dataPath;
                String date = cursor.getString(2);
                String albumId = cursor.getString(3);
                String albumName = cursor.getString(4);
                // Only photoPath becomes a content URI here; dataPath keeps the DATA value so the
                // folder can still be derived from a real path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId).toString();
                }

                PhotoAlbum imageAlbum;
                if (imageAlbumMap.containsKey(albumId)) {
                    imageAlbum = imageAlbumMap.get(albumId);
                } else {
                    if (emitter != null) {
                        emitter.onNext("\n1获取到新相册" + albumName);
                    }
                    // The folder is the text before the last slash, so
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" gives
                    // "/storage/emulated/0/DCIM/Camera".
                    String folderSource = dataPath != null ? dataPath : photoPath;
                    String folderPath = folderSource.substring(0, folderSource.lastIndexOf("/"));
                    imageAlbum = new PhotoAlbum(Integer.parseInt(albumId), albumName, folderPath);
                    imageAlbumMap.put(albumId, imageAlbum);

                    // When a bucket counts as the camera album, its folder becomes the catch-all
                    // album's path; a later camera bucket overwrites an earlier one.
                    if (imageAlbum.isCamera()) {
                        photoAlbum.setPath(folderPath);
                    }
                }

                PhotoItem photoItem = new PhotoItem(imageId, photoPath, date);

                if (imageAlbum != null) {
                    imageAlbum.addPhoto(photoItem);
                }
                photoAlbum.addPhoto(photoItem);
                count++;
            }
            cursor.close();

            if (emitter != null) {
                emitter.onNext("\n2查询完毕");
            }


            // If no camera bucket set a path, DCIM/Camera is used and created if missing; if
            // creation fails the path stays empty.
            if (TextUtils.isEmpty(photoAlbum.getPath())) {
                File folderCamera =
                        new File(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM),
                                "Camera");
                if (folderCamera.exists() || folderCamera.mkdirs()) {
                    photoAlbum.setPath(folderCamera.getPath());
                }
            }

            albumList.add(photoAlbum);

            Iterator<String> iter = imageAlbumMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                albumList.add(imageAlbumMap.get(key));
            }

            if (emitter != null) {
                emitter.onNext("\n3获取相册结束");
                emitter.onNext("\n4共有图片" + count + "个");
                emitter.onComplete();
            }
        }
        return albumList;
    }

    /**
     * Inserts a row with no values into external storage when it is mounted, otherwise into
     * internal storage, and returns null when the insert gives no URI.
     */
    public static String insertImageUri(Context context) {
        ContentValues values = new ContentValues();
        Uri path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            path = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return path != null ? path.toString() : null;
    }


}
