package com.zalveren.miaolive.util;

/**
 * Another name of JsonUtil.fromJson: null when the text does not parse.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> tClass) {
        return GsonUtil.fromJson2(json, tClass);
    }
}
