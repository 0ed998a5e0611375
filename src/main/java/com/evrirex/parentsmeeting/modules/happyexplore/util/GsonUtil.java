/*
 * Shares one Gson instance, created by the Holder class on its first access, for serializing and
 * parsing. fromJson returns null for null or empty input without calling Gson.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson getGson(){
        return Holder.gson;
    }

    public static String toJson(Object o){
        return Holder.gson.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> clazz){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return Holder.gson.fromJson(json, clazz);
    }

    private static class Holder{
        private static Gson gson = new Gson();
    }
}
