package com.zalveren.miaolive.manager;

import android.content.Context;

import com.tg.base.base.BaseApplication;

import java.io.File;

/**
 * The app's own storage folder. getRootPath ends with a separator so callers can append a name.
 */
public final class StoragePath {

    private StoragePath() {
    }

    public static File getRootDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getRootPath() {
        return getRootDir().getAbsolutePath() + File.separator;
    }

    /**
     * A folder under the root, created when missing.
     */
    public static File getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
