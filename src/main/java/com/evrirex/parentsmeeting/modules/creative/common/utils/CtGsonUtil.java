package com.evrirex.parentsmeeting.modules.creative.common.utils;

import com.google.gson.Gson;
import com.evrirex.common.http.ResponseEntity;

import java.lang.reflect.Type;

/**
 * gson 转换
 *
 */
public class CtGsonUtil {

    /**
     * 单例的 {@link Gson}
     */
    private static class Holder {
        /**
         * Holder idiom: the class loader creates the Gson on the first getGson call, without
         * locking. Gson is thread-safe, so one instance is shared.
         */
        private static final Gson gson = new Gson();
    }

    /**
     * 获取 {@link Gson}
     *
     * @return {@link Gson}
     */
    public static Gson getGson() {
        return Holder.gson;
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    /**
     * 将json转为实体 ：（class）
     *
     * @param classOfT class
     * @param response {@link ResponseEntity}
     * @param <T>      Bean
     * @return 实体{@link Object}
     */
    public static <T> T fromJson(final Class<T> classOfT, ResponseEntity response) {
        // Turns the response's JSON object back into text and reparses it into classOfT. A null
        // response or JSON object throws NullPointerException.
        return getGson().fromJson(response.getJsonObject().toString(), classOfT);
    }

    /**
     * 将json转为实体 ：（type）
     *
     * @param type     {@link Type}
     * @param response {@link ResponseEntity}
     * @param <T>      Bean
     * @return 实体{@link Object}
     */
    public static <T> T fromJson(final Type type, ResponseEntity response) {
        // Use the Type overloads for generic targets such as lists, which a Class cannot describe.
        return getGson().fromJson(response.getJsonObject().toString(), type);
    }

    /**
     * 将json转为实体 ：（class）
     *
     * @param classOfT     class
     * @param responseBean json字符串
     * @param <T>          Bean
     * @return 实体{@link Object}
     */
    public static <T> T fromJson(final Class<T> classOfT, String responseBean) {
        // A null or empty string yields null rather than an exception. Malformed JSON throws
        // JsonSyntaxException.
        return getGson().fromJson(responseBean, classOfT);
    }

    /**
     * 将json转为实体 ：（type）
     *
     * @param type         {@link Type}
     * @param responseBean json字符串
     * @param <T>          Bean
     * @return 实体{@link Object}
     */
    public static <T> T fromJson(final Type type, String responseBean) {
        return getGson().fromJson(responseBean, type);
    }

}
