package syvavan.senseme.com.effects.utils;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.List;

import syvavan.senseme.com.effects.display.JsonUtil.SocInfo;
import syvavan.senseme.com.effects.display.JsonUtil.WhiteListInfo;

/** Reads the GAN SoC whitelist from assets. */
public class JsonUtils {

    /** The asset file as text, or null when it is missing. */
    public static String getAssetJson(Context context, String path) {
        byte[] bytes = FileUtils.readFileFromAssets(context, path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parsed whitelist, or null when the text is not valid. */
    public static WhiteListInfo parseJsonToWhiteListInfo(String json) {
        try {
            return GsonUtils.fromJson(json, WhiteListInfo.class);
        } catch (JsonParseException e) {
            LogUtils.e("JsonUtils", "parseJsonToWhiteListInfo", e);
            return null;
        }
    }

    /** The SoC list of one platform ("mtk" or "qcom"), or null. */
    public static List<SocInfo> getListInfoByType(WhiteListInfo info, String type) {
        if (info == null) {
            return null;
        }
        if ("mtk".equals(type)) {
            return info.getMtk();
        }
        if ("qcom".equals(type)) {
            return info.getQcom();
        }
        return null;
    }
}
