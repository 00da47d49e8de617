/*
 * Splits an answer body into its code, msg and data; callers decode data themselves into the type
 * they expect, and the parse throws if the body is not a JSON object.
 */
package com.zalveren.miaolive.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the older clients' answers: the envelope {code,msg,data}, with data kept as JSON text.
 */
public class ResponseParser {

    public static final class Envelope {
        public final int code;
        public final String msg;
        public final String data;

        Envelope(int code, String msg, String data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public Envelope parse(String body) {
        JsonObject object = JsonParser.parseString(body).getAsJsonObject();
        // A missing or JSON-null code reads as 0, and a missing or null msg as null.
        int code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : 0;
        String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
        JsonElement data = object.get("data");
        String dataText;
        if (data == null || data.isJsonNull()) {
            dataText = null;
        } else if (data.isJsonPrimitive()) {
            dataText = data.getAsString();
        } else {
            dataText = data.toString();
        }
        return new Envelope(code, msg, dataText);
    }
}
