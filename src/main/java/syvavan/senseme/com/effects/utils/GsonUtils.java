/*
 * Shares one default Gson for writing and parsing. getListType rebuilds List of a class as a
 * runtime Type, since a Class alone cannot carry the element type for fromJson.
 */
package syvavan.senseme.com.effects.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** Gson helpers of the effects module. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The type List&lt;clazz&gt;, for fromJson. */
    public static Type getListType(Class<?> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }
}
