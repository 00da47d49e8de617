/*
 * Wraps Gson parsing and writing in static helpers that do not throw on bad input. fromJson2 and
 * fromJsonType share one Gson that is built on first use. Its adapters turn the strings "" and
 * "null" into 0 for boxed Integer, Double and Long, and keep non-primitive JSON as raw text when a
 * String is expected. Their parse failures come back as null. fromJsonList and toJson2 build a
 * plain Gson on each call, so those adapters do not apply there.
 */
package com.zalveren.miaolive.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class GsonUtil  {
	/**
	 * Built by the first getGson call and reused afterward by fromJson2 and fromJsonType.
	 */
	private static Gson gson;

	private static Gson getGson() {
		if (gson == null) {
			gson = new GsonBuilder()
					.registerTypeAdapter(String.class, new StringAdapter())
					.registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
					.registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
					.registerTypeAdapter(Long.class, new LongDefault0Adapter())
					.create();
		}
		return gson;
	}

	/**
	 * Any exception, including malformed JSON or a number the adapters reject, yields null. So a
	 * null result can mean bad input as well as a JSON null.
	 */
	public static <T> T fromJson2(String response, Class<T> tClass) {
		try {
			Gson gson = getGson();
			return gson.fromJson(response, tClass);
		} catch (Exception ex) {
			return null;
		}
	}

	public static <T> T fromJsonType(String response, Type type) {
		try {
			Gson gson = getGson();
			return gson.fromJson(response, type);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Expects an array class such as Foo[].class and copies the parsed array into a new list. A
	 * null response makes Gson return null, and Arrays.asList then throws, so it also ends as an
	 * empty list; the result is never null.
	 */
	public static <T> ArrayList<T> fromJsonList(String response, Class<T[]> tClass){
		ArrayList<T> list = new ArrayList<>();
		try {
			Gson gson = new Gson();
			list.addAll(Arrays.asList(gson.fromJson(response, tClass)));
		} catch (Exception ignored) {
		}
		return list;
	}

	/**
	 * Unlike the parse helpers, this has no catch, and serialization uses default Gson behavior
	 * without the registered adapters.
	 */
	public static String toJson2(Object object) {
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	private static class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
		@Override
		public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			try {
				// getAsString throws for arrays and objects, and the empty catch lets those fall
				// through to getAsInt, which fails on its own. Example: "" or the text "null" give
				// 0.
				if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
					return 0;
				}
			} catch (Exception ignore) {
			}
			try {
				// A non-numeric string such as "abc" raises NumberFormatException. It is rewrapped
				// so Gson reports a syntax error, and fromJson2 then returns null.
				return json.getAsInt();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}

		@Override
		public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}

	private static class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
		@Override
		public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			try {
				// Same rule as the Integer adapter: "" or the text "null" give 0.0, and other text
				// must parse as a double.
				if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
					return 0.0;
				}
			} catch (Exception ignore) {
			}
			try {
				return json.getAsDouble();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}

		@Override
		public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}

	private static class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
		@Override
		public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			try {
				// Same rule again for Long: "" or "null" give 0L, and "12x" ends in a
				// JsonSyntaxException.
				if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
					return 0L;
				}
			} catch (Exception ignore) {
			}
			try {
				return json.getAsLong();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}

		@Override
		public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}
	/**
	 * 字符串适配：非基本类型时返回其 JSON 文本
	 */
	private static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
		@Override
		public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			if (json instanceof JsonPrimitive) {
				return json.getAsString();
			}
			// Objects and arrays are kept as their JSON text; for example, {"a":1} in a String
			// field becomes the text {"a":1} instead of a parse error.
			return json.toString();
		}

		@Override
		public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}
}
