package com.zalveren.miaolive.util;

import android.content.Context;

import java.io.File;

/**
 * The named download folder (gift, big_gift, ...); the same folder as FileUtil.getDir.
 */
public class FileCacheUtil {

    public static File getCacheDir(Context context, String name) {
        return FileUtil.getDir(context, name);
    }
}
