package com.evrirex.base.live.framework.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evrirex.base.live.framework.http.response.EnterEntity;

/**
 * The Gson of the live framework: it parses the enter response through EnterDeserializer.
 */
public class GsonStore {

    private static volatile Gson sGson;

    public static Gson getGson() {
        if (sGson == null) {
            synchronized (GsonStore.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder()
                            .registerTypeAdapter(EnterEntity.class, new EnterDeserializer())
                            .create();
                }
            }
        }
        return sGson;
    }
}
