package syvavan.senseme.com.effects.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file of the app's assets (the effects configuration under json_data/).
 */
public final class ReadAssetsJsonFileUtils {

    private ReadAssetsJsonFileUtils() {
    }

    /** The text of the asset at fileName, or "" when it cannot be read. */
    public static String getJson(String fileName) {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
