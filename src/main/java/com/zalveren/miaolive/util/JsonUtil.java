package com.zalveren.miaolive.util;

import java.util.ArrayList;

/**
 * Older names of the GsonUtil calls. Objects come back null on a parse failure; lists are never
 * null (empty on failure).
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> tClass) {
        return GsonUtil.fromJson2(json, tClass);
    }

    public static <T> T parseObject(String json, Class<T> tClass) {
        return GsonUtil.fromJson2(json, tClass);
    }

    public static <T> ArrayList<T> parseArray(String json, Class<T[]> tClass) {
        return GsonUtil.fromJsonList(json, tClass);
    }

    public static <T> ArrayList<T> jsonToList(String json, Class<T[]> tClass) {
        return GsonUtil.fromJsonList(json, tClass);
    }

    public static <T> ArrayList<T> toList(String json, Class<T[]> tClass) {
        return GsonUtil.fromJsonList(json, tClass);
    }

    public static String toJson(Object object) {
        return GsonUtil.toJson2(object);
    }
}
