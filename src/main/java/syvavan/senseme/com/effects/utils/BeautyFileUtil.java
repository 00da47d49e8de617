package syvavan.senseme.com.effects.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the effect materials shipped in assets (sticker, makeup, style and filter packages, and
 * the detection models) into the app's external files folder, where the effects engine loads them
 * by path (BeautyManagerImpl reads beauty_asset_path under that folder). Files already copied are
 * kept.
 */
public class BeautyFileUtil {

    private static final String TAG = "BeautyFileUtil";

    /** Copies assets/folder (with its sub folders) to externalFiles/folder. */
    public static void copyStickerFiles(Context context, String folder) {
        copyAssetFolder(context, folder, new File(baseDir(context), folder));
    }

    /** Copies the model files of assets/folder to externalFiles/folder. */
    public static void copyModelsFiles(Context context, String folder) {
        copyAssetFolder(context, folder, new File(baseDir(context), folder));
    }

    private static File baseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static void copyAssetFolder(Context context, String assetPath, File target) {
        String[] children;
        try {
            children = context.getAssets().list(assetPath);
        } catch (IOException e) {
            LogUtils.e(TAG, "copyAssetFolder: " + assetPath, e);
            return;
        }
        if (children == null || children.length == 0) {
            copyAssetFile(context, assetPath, target);
            return;
        }
        if (!target.exists() && !target.mkdirs()) {
            LogUtils.e(TAG, "copyAssetFolder: cannot create " + target);
            return;
        }
        for (String child : children) {
            copyAssetFolder(context, assetPath + "/" + child, new File(target, child));
        }
    }

    private static void copyAssetFile(Context context, String assetPath, File target) {
        if (target.exists() && target.length() > 0) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // a missing asset folder lands here too: nothing to copy
            LogUtils.i(TAG, "copyAssetFile: " + assetPath + " not copied: " + e.getMessage());
            target.delete();
        }
    }
}
