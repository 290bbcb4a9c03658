package com.belririo.jd_smartbed.util;

import com.google.gson.Gson;

/**
 * JSON text to and from the old screens' beans, by their Gson names (@SerializedName).
 */
public class JsonHelp {
    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // A null or empty string gives null.
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
