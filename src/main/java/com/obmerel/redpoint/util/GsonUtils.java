/*
 * Thin wrappers around a single shared Gson instance; json2Bean simply calls parseJSON.
 */
package com.obmerel.redpoint.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Gson 解析工具
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T parseJSON(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return parseJSON(json, clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // Parses the text to a JsonArray, then maps each element to clazz, which avoids needing a
        // TypeToken. A root that is not an array throws IllegalStateException.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
