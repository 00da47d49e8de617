// Stand-in for RxHttp's rxhttp.wrapper.utils.GsonUtil (called as GsonUtil.c(json, type) = fromJson).
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class GsonUtil {

    /** A String field also takes an object or array: it gets that JSON's text. */
    private static final TypeAdapter<String> LENIENT_STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                JsonElement element = JsonParser.parseReader(in);
                return element.toString();
            }
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            return in.nextString();
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, LENIENT_STRING)
            .create();

    private GsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }

    /** fromJson: a String type gets the text itself; an unparsable text gives null. */
    public static Object c(String json, Type type) {
        if (json == null) {
            return null;
        }
        if (type == String.class) {
            return "null".equals(json) ? null : json;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
