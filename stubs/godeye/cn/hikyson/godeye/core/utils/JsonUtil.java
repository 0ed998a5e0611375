// Stand-in for the GodEye monitor's JsonUtil: turns an object into JSON text through Gson.
package cn.hikyson.godeye.core.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
