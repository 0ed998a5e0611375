package com.garrora.publish.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets 下的 json 配置文件并解析
 */
public class JsonHelper {

    private static final String TAG = "JsonHelper";

    private final Context context;
    private final Gson gson = new Gson();

    public JsonHelper(Context context) {
        this.context = context;
    }

    /**
     * 读取 assets 文件内容，读取失败返回空串
     */
    public String readAssetsFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "read assets " + fileName + " fail: " + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * 解析为对象，文件不存在或格式错误返回 null
     */
    public <T> T parseJsonFileToObject(String fileName, Class<T> clazz) {
        String json = readAssetsFile(fileName);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            BookLogger.e(TAG, "parse " + fileName + " fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * 解析为 key-value，文件不存在或格式错误返回空 map
     */
    public Map<String, String> parseJsonFileToMap(String fileName) {
        String json = readAssetsFile(fileName);
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    return map;
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "parse " + fileName + " fail: " + e.getMessage());
            }
        }
        return new HashMap<>();
    }
}
