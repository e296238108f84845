/*
 * Turns JSON text into an object of a given class with one shared Gson instance.
 */
package com.ixvera.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON through Gson.
 */
public class JSONUtils {

    /**
     * A Gson instance can be shared across threads, so this one instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * Null when the text is null or not JSON of that shape.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Malformed text throws JsonSyntaxException, which is a subclass, so it is also caught
            // here.
            return null;
        }
    }
}
