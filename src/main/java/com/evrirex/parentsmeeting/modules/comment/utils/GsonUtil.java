/*
 * Shares one Gson instance across the module and parses the JSON object held by a ResponseEntity
 * into a typed result, either by class or by Type.
 */
package com.evrirex.parentsmeeting.modules.comment.utils;

import com.google.gson.Gson;
import com.evrirex.common.http.ResponseEntity;

import java.lang.reflect.Type;

public class GsonUtil {

    public GsonUtil() {
    }

    /**
     * The holder class is initialized on the first getGson call, so the single Gson is created
     * lazily and only once.
     */
    private static class Holder {
        private static final Gson gson = new Gson();
    }

    public static Gson getGson() {
        return Holder.gson;
    }

    public static <T> T fromJson(Class<T> clazz, ResponseEntity responseEntity) {
        return GsonUtil.getGson().fromJson(responseEntity.getJsonObject().toString(),clazz);
    }

    /**
     * This overload is for generic targets such as a list type; both overloads turn the JSON
     * object back into a string before parsing it.
     */
    public static <T> T fromJson(Type type, ResponseEntity responseEntity) {
        return GsonUtil.getGson().fromJson(responseEntity.getJsonObject().toString(),type);
    }
}
