/*
 * Shares one Gson instance across the app and wraps serialization and parsing. Parsing reads
 * either a JSON string or a response entity, whose JSON object is first turned into text.
 */
package com.evrirex.contentcommon.comment.utils;

import com.google.gson.Gson;
import com.evrirex.common.http.ResponseEntity;

import java.lang.reflect.Type;

public class CtGsonUtil {
    public static Gson getGson() {
        return Holder.gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * The Class overloads suit plain types, while the Type overloads accept generic types such as
     * parameterized lists.
     */
    public static <T> T fromJson(final Class<T> type, final ResponseEntity responseEntity) {
        String json = responseEntity.getJsonObject().toString();
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(final Type type, final ResponseEntity responseEntity) {
        String json = responseEntity.getJsonObject().toString();
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(final Class<T> type, final String json) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(final Type type, final String json) {
        return getGson().fromJson(json, type);
    }

    /**
     * Holder-class idiom: the Gson is created on first use of getGson, and class initialization
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static final Gson gson = new Gson();
    }

}
