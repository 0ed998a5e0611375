package com.garrora.publish.taldownload.http;

import android.text.TextUtils;

import com.garrora.publish.taldownload.utils.DLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.Response;

/**
 * http连接辅助：解析文件长度，保存/读取用于断点续传检查的文件tag（ETag、Last-Modified、Content-Length）
 */
public class HttpConnectionHelp {

    private static final String[] TAG_HEADERS = {"ETag", "Last-Modified", "Content-Length"};

    /**
     * 解析Content-Length，为空或不是数字时返回-1（长度未知）
     */
    public static long handleFileLen(String len) {
        if (TextUtils.isEmpty(len)) {
            return -1;
        }
        try {
            return Long.parseLong(len.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 把响应的tag头写入tag文件
     */
    public static void saveDownFileTag(String tagPath, Response response) {
        if (TextUtils.isEmpty(tagPath) || response == null) {
            return;
        }
        Properties properties = new Properties();
        for (String name : TAG_HEADERS) {
            String value = response.header(name);
            if (!TextUtils.isEmpty(value)) {
                properties.setProperty(name, value);
            }
        }
        File file = new File(tagPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
        }
    }

    /**
     * 读取tag文件，没有时返回null
     */
    public static Map<String, String> getDownFileTag(String tagPath) {
        if (TextUtils.isEmpty(tagPath)) {
            return null;
        }
        File file = new File(tagPath);
        if (!file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
            return null;
        }
        Map<String, String> tags = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            tags.put(name, properties.getProperty(name));
        }
        return tags;
    }
}
