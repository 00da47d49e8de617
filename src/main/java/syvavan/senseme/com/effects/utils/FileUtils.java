package syvavan.senseme.com.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import syvavan.senseme.com.effects.view.FilterItem;

/** File helpers of the effects module (material packages, model files in assets). */
public class FileUtils {

    /** Deletes a file, or a folder with its contents. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The whole content of an asset file, or null when it cannot be read. */
    public static byte[] readFileFromAssets(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.e("FileUtils", "readFileFromAssets: " + path, e);
            return null;
        }
    }

    /**
     * The filters of one asset folder (for example "filter_portrait"): every *.model file, copied
     * to the app's files so the engine can load it, with the icon of the same name (*.png) when the
     * folder has one. An empty list when the folder is missing.
     */
    public static ArrayList<FilterItem> getFilterFiles(Context context, String index) {
        ArrayList<FilterItem> items = new ArrayList<>();
        String[] files;
        try {
            files = context.getAssets().list(index);
        } catch (IOException e) {
            LogUtils.e("FileUtils", "getFilterFiles: " + index, e);
            return items;
        }
        if (files == null) {
            return items;
        }
        for (String file : files) {
            if (!file.endsWith(".model")) {
                continue;
            }
            String path = STUtils.copyFile(context, file, index);
            if (path == null) {
                continue;
            }
            String name = file.substring(0, file.length() - ".model".length());
            Bitmap icon = null;
            byte[] iconBytes = readFileFromAssets(context, index + File.separator + name + ".png");
            if (iconBytes != null) {
                icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            }
            items.add(new FilterItem(name, icon, path));
        }
        return items;
    }
}
