package com.zalveren.miaolive.picker;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalveren.miaolive.listener.OnFolderLoadListener;
import com.zalveren.miaolive.model.ImageFolder;
import com.zalveren.miaolive.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the device's images (newest first) on a background thread and hands the folders to the
 * listener on the main thread: first an "all images" folder, then one folder per directory. With
 * a path, only the images under that path are taken.
 */
public class FolderLoader {

    public FolderLoader(Activity activity, String path, OnFolderLoadListener listener) {
        new Thread(() -> {
            List<ImageFolder> folders = load(activity, path);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    listener.onFoldersLoaded(folders);
                }
            });
        }, "FolderLoader").start();
    }

    private static List<ImageFolder> load(Activity activity, String path) {
        ImageFolder all = new ImageFolder();
        all.name = activity.getString(com.zalveren.miaolive.R.string.select_image);
        all.path = "/";
        all.images = new ArrayList<>();
        List<ImageFolder> folders = new ArrayList<>();
        folders.add(all);

        String selection = null;
        String[] args = null;
        if (path != null) {
            selection = MediaStore.Images.Media.DATA + " like ?";
            args = new String[]{path + "%"};
        }
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String imagePath = cursor.getString(0);
                if (imagePath == null) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = imagePath;
                all.images.add(item);

                File dir = new File(imagePath).getParentFile();
                ImageFolder folder = new ImageFolder();
                folder.name = dir == null ? "" : dir.getName();
                folder.path = dir == null ? "" : dir.getAbsolutePath();
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.cover = item;
                    folder.images = new ArrayList<>();
                    folders.add(folder);
                } else {
                    folder = folders.get(index);
                }
                folder.images.add(item);
            }
        } catch (RuntimeException e) {
            // no permission or no media provider: only the empty "all images" folder is shown
        }
        if (!all.images.isEmpty()) {
            all.cover = all.images.get(0);
        }
        return folders;
    }
}
